/*
 * Starts a password reset with a mobile number, a verification code and a new password.
 */
package com.syvotro.android.boot.login.interactor;

public interface IForgetPwdInputPort {
    void forgetPwd(String mobile, String mobileCode, String newPassword);
}
