/*
 * Caches the child views of one order-detail row, so EntertainOrderDetailAdapter can switch their
 * text and visibility per row without looking them up again on each bind.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class EntertainOrderDetailHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    /**
     * Only one of value and complicatedValue is visible at a time: value shows plain text or "--",
     * and complicatedValue shows non-empty complicated text.
     */
    public TextView hint, value, complicatedValue;
    /**
     * Receives a nested OrderDetailAdapter only on dish-list rows and is hidden otherwise.
     */
    public RecyclerView dishRecycler;
    public View bottomLine;


    public EntertainOrderDetailHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.item_entertain_order_detail_icon);
        this.hint = itemView.findViewById(R.id.item_entertain_order_detail_hint);
        this.value = itemView.findViewById(R.id.item_entertain_order_detail_value);
        this.complicatedValue = itemView.findViewById(R.id.item_entertain_order_detail_value_complicated);
        this.dishRecycler = itemView.findViewById(R.id.item_entertain_order_detail_dish_recycler);
        this.bottomLine = itemView.findViewById(R.id.item_entertain_order_detail_bottom_line);
    }
}
