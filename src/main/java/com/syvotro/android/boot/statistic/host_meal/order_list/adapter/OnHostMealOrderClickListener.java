/*
 * Callback the adapter calls with the order whose row was tapped.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.adapter;

import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;

public interface OnHostMealOrderClickListener {
    void onOrderClick(HostMealOrder order);
}
