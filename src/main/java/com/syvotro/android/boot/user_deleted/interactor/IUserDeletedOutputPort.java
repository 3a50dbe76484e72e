/*
 * Listener called when the user has been deleted.
 */
package com.syvotro.android.boot.user_deleted.interactor;

public interface IUserDeletedOutputPort {
    void notifyUserDeleted();
}
