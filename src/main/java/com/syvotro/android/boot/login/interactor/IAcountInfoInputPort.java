/*
 * Starts an asynchronous fetch of the signed-in user's account details.
 */
package com.syvotro.android.boot.login.interactor;

public interface IAcountInfoInputPort {
    void getAcountInfo();
}
