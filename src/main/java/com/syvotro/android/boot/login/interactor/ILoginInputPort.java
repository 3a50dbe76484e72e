/*
 * Starts a login with a shop code, an account and a password.
 */
package com.syvotro.android.boot.login.interactor;

public interface ILoginInputPort {
    void login(String shopCode, String account, String password);
}
