/*
 * Holds the result of one gateway call: success decides whether the use case forwards
 * entertainOrder or errorMessage to its output port.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.EntertainOrder;

public class GetEntertainOrderDetailResponse {
    public boolean success;
    public String errorMessage;
    public EntertainOrder entertainOrder;
}
