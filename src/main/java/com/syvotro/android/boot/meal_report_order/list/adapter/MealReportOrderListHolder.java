/*
 * Looks up the four text views of one order row once, when the row view is created, so that
 * binding only has to set text; it also hides the row's arrow view.
 */
package com.syvotro.android.boot.meal_report_order.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class MealReportOrderListHolder extends RecyclerView.ViewHolder {

    public TextView userNmae;

    public TextView dinnerTypeName;

    public TextView orderAmount;

    public TextView orderStatus;

    public MealReportOrderListHolder(View convertView) {
        super(convertView);
        userNmae = convertView.findViewById(R.id.item_reserve_order_list_user_name);
        dinnerTypeName = convertView.findViewById(R.id.item_reserve_order_list_dinner_type_name);
        orderAmount = convertView.findViewById(R.id.item_reserve_order_list_order_amount);
        orderStatus = convertView.findViewById(R.id.item_reserve_order_list_order_status);
        // This runs in the constructor, so the arrow stays hidden on every reuse of this holder
        // without the adapter touching it.
        convertView.findViewById(R.id.item_reserve_order_list_arrow).setVisibility(View.GONE);
    }
}
