/*
 * Turns reserve-order list results into view calls. startRequest shows the loading indicator, and
 * each later callback hides it before showing a full list, appending a page, or showing an error.
 * The view is only ever given the list itself, never the page number.
 */
package com.syvotro.android.boot.reserve_order.list.ui;

import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;
import com.syvotro.android.boot.reserve_order.list.interactor.GetReserveOrderListOutputPort;

import java.util.List;

public class GetReserveOrderListPresenter implements GetReserveOrderListOutputPort {
    /**
     * Set once in the constructor. Every callback calls it directly, so it must not be null.
     */
    private GetReserveOrderListView view;

    public GetReserveOrderListPresenter(GetReserveOrderListView view) {
        this.view = view;
    }


    @Override
    public void startRequest() {
        view.showLoadingView();
    }

    @Override
    public void showReserveOrderList(List<ReserveOrder> reserveOrderList, int pageNumber) {
        view.hideLoadingView();
        view.showReserveOrderList(reserveOrderList);
    }

    @Override
    public void appendReserveOrderList(List<ReserveOrder> reserveOrderList, int pageNumber) {
        view.hideLoadingView();
        view.appendReserveOrderList(reserveOrderList);
    }

    @Override
    public void getReserveOrderFailed(String errorMsg) {
        view.hideLoadingView();
        view.showFailedMessage(errorMsg);
    }
}
