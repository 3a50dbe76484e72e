/*
 * Adapts output port callbacks to view calls: the start shows a loading message, and each outcome
 * hides it before showing either the order list or the error text.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.ui;

import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;
import com.syvotro.android.boot.statistic.host_meal.order_list.interactor.GetHostMealOrderListOutputPort;

import java.util.List;

public class GetHostMealOrderListPresenter implements GetHostMealOrderListOutputPort {
    private GetHostMealOrderListView view;

    public GetHostMealOrderListPresenter(GetHostMealOrderListView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        // The loading text is a fixed string set here, not supplied by the caller.
        view.showLoading("正在更新");
    }

    @Override
    public void succeed(List<HostMealOrder> roomsOrderList) {
        // Loading is hidden first in both outcomes, so the view does not stay in the loading state
        // once a result arrives.
        view.hideLoading();
        view.showRoomsOrderList(roomsOrderList);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
