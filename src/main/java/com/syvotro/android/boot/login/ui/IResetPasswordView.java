/*
 * Callbacks for turning the reset-password screen's submit button on and off.
 */
package com.syvotro.android.boot.login.ui;

public interface IResetPasswordView {

    void disableButton();

    void enableButton();

}
