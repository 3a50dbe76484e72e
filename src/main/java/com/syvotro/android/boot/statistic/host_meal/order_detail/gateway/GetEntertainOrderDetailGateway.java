/*
 * Declares one call that loads an entertain order's details by id.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_detail.interactor.GetEntertainOrderDetailResponse;

public interface GetEntertainOrderDetailGateway {
    GetEntertainOrderDetailResponse getRoomsOrderDetail(String entertainOrderId);
}
