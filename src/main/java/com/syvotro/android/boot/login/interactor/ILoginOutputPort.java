/*
 * Callbacks that a login uses to store credentials, apply session headers, report progress or
 * failure, and open the home screen.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.entity.LoginResponse;

public interface ILoginOutputPort {
    void saveLoginInfo(String loginName, String password);
    void setHttpHeader(LoginResponse response);
    void gotoHome();
    void startRequest();
    void loginFailed(String errorMsg);
}
