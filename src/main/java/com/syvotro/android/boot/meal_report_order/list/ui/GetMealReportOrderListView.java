/*
 * Screen operations the presenter drives: show and hide a loading indicator, replace or extend the
 * shown meal report order list, and show an error text.
 */
package com.syvotro.android.boot.meal_report_order.list.ui;

import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;

import java.util.List;

public interface GetMealReportOrderListView {

    void showLoadingView();

    void hideLoadingView();

    void showMealReportList(List<MealReportOrder> list);

    void appendMealReportList(List<MealReportOrder> list);

    void showFailedMessage(String errorMessage);
}
