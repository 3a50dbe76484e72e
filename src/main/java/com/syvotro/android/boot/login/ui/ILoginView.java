/*
 * Callbacks a login screen gives its presenter for requests, results and navigation.
 */
package com.syvotro.android.boot.login.ui;

public interface ILoginView {

    void startRequest();

    void endRequest();

    void disableButton();

    void enableButton();

    void gotoHome();

    void loginFailed(String message);

}
