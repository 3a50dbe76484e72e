/*
 * Display operations the presenter calls; showErrorMessage may receive null when an exception
 * carried no message.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.ui;

import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;

import java.util.List;

public interface GetHostMealOrderListView {
    void showLoading(String message);
    void hideLoading();
    void showRoomsOrderList(List<HostMealOrder> roomsOrderList);
    void showErrorMessage(String errorMessage);
}
