/*
 * Turns refresh callbacks into view calls: a loading indicator with a fixed message on start, and
 * on either outcome it hides the indicator before passing on the token or the error message.
 */
package com.syvotro.android.boot.refresh_token.ui;

import com.syvotro.android.boot.refresh_token.interactor.RefreshTokenOutputPort;

public class RefreshTokenPresenter implements RefreshTokenOutputPort {
    private RefreshTokenView view;

    public RefreshTokenPresenter(RefreshTokenView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在更新信息");
    }

    @Override
    public void succeed(String token) {
        view.hideLoading();
        view.refreshSucceed(token);

    }

    @Override
    public void failed(String message) {
        view.hideLoading();
        view.showErrorMessage(message);
    }
}
