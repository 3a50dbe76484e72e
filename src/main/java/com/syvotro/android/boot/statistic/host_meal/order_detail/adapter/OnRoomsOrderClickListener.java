/*
 * Callback that hands a clicked EntertainOrder to its implementer.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.EntertainOrder;

public interface OnRoomsOrderClickListener {
    void onOrderClick(EntertainOrder model);
}
