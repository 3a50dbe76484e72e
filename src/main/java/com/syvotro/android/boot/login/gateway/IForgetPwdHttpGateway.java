/*
 * Requests a password reset by mobile number and verification code, and returns whether it
 * succeeded.
 */
package com.syvotro.android.boot.login.gateway;

public interface IForgetPwdHttpGateway {
    boolean forgetPwd(String mobile, String mobileCode, String newPassword);
}
