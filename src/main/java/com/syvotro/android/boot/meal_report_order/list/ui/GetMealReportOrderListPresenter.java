/*
 * Turns the interactor's output-port callbacks into view calls. A request start shows the loading
 * indicator. Each result or failure first hides it, then replaces the shown list, appends to it,
 * or shows the error text. The count argument of both list callbacks is not passed on to the view.
 */
package com.syvotro.android.boot.meal_report_order.list.ui;

import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;
import com.syvotro.android.boot.meal_report_order.list.interactor.GetMealReportOrderListOutputPort;

import java.util.List;

public class GetMealReportOrderListPresenter implements GetMealReportOrderListOutputPort {

    /**
     * Single view this presenter drives; it is set once in the constructor.
     */
    private GetMealReportOrderListView view;

    public GetMealReportOrderListPresenter(GetMealReportOrderListView view) {
        this.view = view;
    }

    @Override
    public void startRequest() {
        view.showLoadingView();
    }

    @Override
    public void showReserveOrderList(List<MealReportOrder> list, int count) {
        view.hideLoadingView();
        view.showMealReportList(list);
    }

    @Override
    public void appendReserveOrderList(List<MealReportOrder> list, int count) {
        view.hideLoadingView();
        view.appendMealReportList(list);
    }

    @Override
    public void getReserveOrderFailed(String errorMessage) {
        view.hideLoadingView();
        view.showFailedMessage(errorMessage);
    }
}
