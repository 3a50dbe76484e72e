/*
 * Wraps the list field of the parsed reply data; that list may be null.
 */
package com.syvotro.android.boot.meal_report_order.list.gateway.dto;

import java.util.List;

public class MealReportOrderListDto {

    public List<MealReportOrder> list;
}
