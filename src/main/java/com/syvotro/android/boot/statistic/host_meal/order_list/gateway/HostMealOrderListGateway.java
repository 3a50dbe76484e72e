/*
 * Gets the host meal orders for one shop over a date range, returning success, the order list or
 * an error message in a response object.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_list.interactor.GetHostMealOrderListResponse;

public interface HostMealOrderListGateway {
    GetHostMealOrderListResponse getHostMealOrderList(String shopId, long startDate, long endDate);
}
