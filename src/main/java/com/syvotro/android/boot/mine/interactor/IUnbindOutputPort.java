/*
 * Callbacks the unbind use case reports through: start, success, or failure message.
 */
package com.syvotro.android.boot.mine.interactor;

public interface IUnbindOutputPort {
    void startRequest();

    void unbindSuccess();

    void unbindFailed(String failMsg);
}
