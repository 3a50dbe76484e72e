/*
 * Contract for fetching one page of meal-report orders filtered by shop, status, dinner type, date
 * range and supplier user name; it returns synchronously, and the use case calls it on its task
 * executor.
 */
package com.syvotro.android.boot.meal_report_order.list.gateway;

import com.syvotro.android.boot.meal_report_order.list.interactor.GetMealReportOrderListResponse;

public interface GetMealReportOrderListGateway {

    GetMealReportOrderListResponse getMealReportList(String shopId, String dinnerOfferStatus,
                                                     String dinnerTypeId, long startDate, long endDate,
                                                     String supplierUserName,int currentPage, int itemsPerPage);
}
