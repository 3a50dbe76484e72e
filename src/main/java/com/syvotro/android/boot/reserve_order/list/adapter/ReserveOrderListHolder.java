/*
 * Holds the four TextViews of one order row, looked up by id once when the row view is created.
 * ReserveOrderListAdapter then only sets their text when binding.
 */
package com.syvotro.android.boot.reserve_order.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class ReserveOrderListHolder extends RecyclerView.ViewHolder {
    public TextView userNmae;
    public TextView dinnerTypeName;
    public TextView orderAmount;
    public TextView orderStatus;

    public ReserveOrderListHolder(View view) {
        super(view);
        userNmae = view.findViewById(R.id.item_reserve_order_list_user_name);
        dinnerTypeName = view.findViewById(R.id.item_reserve_order_list_dinner_type_name);
        orderAmount = view.findViewById(R.id.item_reserve_order_list_order_amount);
        orderStatus = view.findViewById(R.id.item_reserve_order_list_order_status);
    }
}
