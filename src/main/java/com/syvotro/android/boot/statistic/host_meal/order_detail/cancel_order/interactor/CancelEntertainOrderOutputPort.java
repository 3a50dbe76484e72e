/*
 * Receives the three stages of a cancel request from the use case.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor;

public interface CancelEntertainOrderOutputPort {
    void startRequesting();
    void succeed();
    void failed(String errorMessage);
}
