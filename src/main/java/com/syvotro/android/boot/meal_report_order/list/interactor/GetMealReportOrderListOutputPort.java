/*
 * Callbacks the use case runs on its response executor: startRequest before each fetch, then one
 * of show for page 1, append for later pages, or failure.
 */
package com.syvotro.android.boot.meal_report_order.list.interactor;

import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;

import java.util.List;

public interface GetMealReportOrderListOutputPort {

    void startRequest();

    void showReserveOrderList(List<MealReportOrder> orderList, int currentPage);

    void appendReserveOrderList(List<MealReportOrder> orderList, int currentPage);

    void getReserveOrderFailed(String message);
}
