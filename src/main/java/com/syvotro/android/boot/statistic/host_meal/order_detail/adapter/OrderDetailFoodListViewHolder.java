/*
 * Holds the LinearLayout that OrderDetailAdapter fills with OrderItemView rows, plus a tip
 * TextView from the same layout.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class OrderDetailFoodListViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout linearLayout;
    public TextView tip ;

    public OrderDetailFoodListViewHolder(@NonNull View itemView) {
        super(itemView);
        linearLayout = itemView.findViewById(R.id.linear);
        tip =itemView.findViewById(R.id.tv_tip);
    }
}
