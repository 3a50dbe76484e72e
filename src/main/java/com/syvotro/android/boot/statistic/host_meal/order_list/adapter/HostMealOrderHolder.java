/*
 * Caches the name, status and bottom divider views of one order row, looking each up by id once
 * when the row is created so binding can reuse them.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class HostMealOrderHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView status;
    public View line;

    public HostMealOrderHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.item_host_meal_order_list_order_name);
        status = itemView.findViewById(R.id.item_host_meal_order_list_order_status);
        line = itemView.findViewById(R.id.item_host_meal_order_list_bottom_line);
    }
}
