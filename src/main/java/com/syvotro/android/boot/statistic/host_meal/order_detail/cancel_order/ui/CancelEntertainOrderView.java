/*
 * Screen operations the presenter drives: loading indicator, cancel success and error display.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.ui;

public interface CancelEntertainOrderView {
    void showLoading(String message);
    void hideLoading();
    void canelEntertainOrderSucceed();
    void showErrorMessage(String errorMessage);
}
