/*
 * Callbacks for a password reset: start, success, or failure with a message.
 */
package com.syvotro.android.boot.login.interactor;

public interface IForgetPwdOutputPort {
    void startRequest();

    void getForgetPwdSuccess();

    void getForgetPwdFailed(String errorMsg);
}
