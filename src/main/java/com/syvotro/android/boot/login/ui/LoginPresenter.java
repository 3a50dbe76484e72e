/*
 * Passes LoginUseCase events on to an ILoginView, pairing each request's end with endRequest and
 * enableButton before the outcome is shown. On success it stores the account, sets the token and
 * login time on AppContext.tokenManager, and adds an Authorization header to the shared HTTP tool.
 * It also saves the entered credentials.
 */
package com.syvotro.android.boot.login.ui;

import android.content.Context;
import android.text.TextUtils;

import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.login.entity.LoginResponse;
import com.syvotro.android.boot.login.interactor.ILoginOutputPort;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements ILoginOutputPort {

    private Context context;

    public LoginPresenter(ILoginView loginView, Context context) {
        this.view = loginView;
        this.context = context;
    }

    private ILoginView view;

    @Override
    public void startRequest() {
        // The view's startRequest also saves the remember-password choice, which saveLoginInfo
        // then reads.
        view.startRequest();
        view.disableButton();
    }

    @Override
    public void gotoHome() {
        // The loading dialog is taken down before navigating, and loginFailed does the same before
        // its toast.
        view.endRequest();
        view.enableButton();
        view.gotoHome();
    }

    @Override
    public void loginFailed(String message) {
        view.endRequest();
        view.enableButton();
        view.loginFailed(message);
    }

    @Override
    public void setHttpHeader(LoginResponse loginResponse) {
        UserInfoStorage.getInstance(context).saveAccount(loginResponse);
        // The token is read back from storage after saveAccount, not taken straight from
        // loginResponse.
        AppContext.tokenManager.setToken(UserInfoStorage.getInstance(context).getAccount().jwtToken);
        AppContext.tokenManager.setLoginTime(System.currentTimeMillis());
        // Adds the header to the shared HttpTools instance, so HTTP calls made through it after
        // this point carry the token.
        HttpTools.getInstance().getHttpTool().addHeader("Authorization", AppContext.tokenManager.getToken());
    }

    @Override
    public void saveLoginInfo(String userCode, String password) {
        // An empty password saves nothing. Otherwise the map is stored when remember-password is
        // on, and null is stored in its place when it is off.
        if (!TextUtils.isEmpty(password)) {
            Map<String, String> loginInfo = new HashMap<>();
            loginInfo.put("userCode", userCode);
            loginInfo.put("password", password);
            UserInfoStorage.getInstance(context).saveLoginInfo(UserInfoStorage.getInstance(context).getIsRememberPwd() ? loginInfo: null);
        }
    }
}
