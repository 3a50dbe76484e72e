/*
 * Registers listeners and broadcasts to them that the user was deleted.
 */
package com.syvotro.android.boot.user_deleted.interactor;

public interface IUserDeletedInputPort {
    void addOutput(IUserDeletedOutputPort output);
    void removeOutput(IUserDeletedOutputPort output);
    void notifyUserDeleted();
}
