/*
 * Carries the result from the gateway to the use case: a success flag, plus either the order list
 * or the server's error message.
 */
package com.syvotro.android.boot.meal_report_order.list.interactor;

import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;

import java.util.List;

public class GetMealReportOrderListResponse {

    public boolean success;

    public String errorMessage;

    public List<MealReportOrder> reserveOrderList;
}
