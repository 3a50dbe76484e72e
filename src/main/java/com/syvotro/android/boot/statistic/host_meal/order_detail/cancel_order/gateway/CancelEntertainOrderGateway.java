/*
 * Declares one call that cancels an entertain order by id, returning success or an error message.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor.CancelEntertainOrderResponse;

public interface CancelEntertainOrderGateway {
    CancelEntertainOrderResponse canelEntertainOrder(String entertainOrderId);
}
