/*
 * Screen contract the refresh presenter drives: loading indicator, new token and error text.
 */
package com.syvotro.android.boot.refresh_token.ui;

public interface RefreshTokenView {
    void showLoading(String message);

    void hideLoading();

    void refreshSucceed(String token);

    void showErrorMessage(String message);
}
