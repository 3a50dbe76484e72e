/*
 * The detail use case calls these on its response executor: startRequesting first, then one of
 * succeed or failed for each accepted request.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.EntertainOrder;

public interface GetEntertainOrderDetailOutputPort {
    void startRequesting();

    void succeed(EntertainOrder entertainOrder);

    void failed(String errorMessage);
}
