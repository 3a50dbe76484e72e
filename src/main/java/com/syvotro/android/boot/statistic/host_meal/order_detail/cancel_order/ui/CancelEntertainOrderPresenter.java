/*
 * Turns use-case events into view calls: it shows a fixed loading message on start and hides it
 * before reporting either success or the error message.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.ui;

import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor.CancelEntertainOrderOutputPort;

public class CancelEntertainOrderPresenter implements CancelEntertainOrderOutputPort {

    private CancelEntertainOrderView view;

    public CancelEntertainOrderPresenter(CancelEntertainOrderView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在取消订单");
    }

    @Override
    public void succeed() {
        view.hideLoading();
        view.canelEntertainOrderSucceed();
    }

    @Override
    public void failed(String errorMessage) {
        // The error message is passed on as received and may be null or empty.
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
