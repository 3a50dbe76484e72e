/*
 * Forwards statistic output port callbacks to the view, hiding the loading indicator before
 * passing on either the three counts or the error message.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.ui;

import com.syvotro.android.boot.statistic.host_meal.statistic.interactor.GetHostMealStatisticOutputPort;

public class GetHostMealStatisticPresenter implements GetHostMealStatisticOutputPort {
    private GetHostMealStatisticView view;

    public GetHostMealStatisticPresenter(GetHostMealStatisticView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        // The loading text is a fixed string set here, not taken from the caller.
        view.showLoading("正在取消订单");
    }

    @Override
    public void succeed(int orderCount, int personCount, int totalPayAmount) {
        view.hideLoading();
        view.getHostMealStatisticSucceed(orderCount, personCount, totalPayAmount);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.getStatisticFailed(errorMessage);
    }
}
