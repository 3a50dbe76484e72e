/*
 * Performs a login call and returns the outcome, with session details or an error.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.entity.LoginResponse;

public interface ILoginHttpGateway {
    LoginResponse login(String account, String salt, String password);
}
