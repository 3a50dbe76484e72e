/*
 * Callbacks the use case posts on the UI executor: the request started, then either success or a
 * failure message.
 */
package com.syvotro.android.boot.sim_code.interactor;

public interface IGetSimCodeOutputPort {
    void startRequest();
    void getSimCodeSuccess();
    void getSimCodeFailed(String errorMessage);
}
