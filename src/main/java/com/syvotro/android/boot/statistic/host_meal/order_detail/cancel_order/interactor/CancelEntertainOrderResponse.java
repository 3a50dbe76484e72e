/*
 * Result of one cancel call: a success flag, or an error message when it is false.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor;

public class CancelEntertainOrderResponse {
    public boolean success;
    public String errorMessage;
}
