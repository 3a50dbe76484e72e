/*
 * Gateway result for GetHostMealOrderListUseCase, which reads success to choose between passing on
 * roomsOrderList or errorMessage.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;

import java.util.List;

public class GetHostMealOrderListResponse {
    public boolean success;
    public String errorMessage;
    public List<HostMealOrder> roomsOrderList;
}
