/*
 * Holder for a row of up to three text columns. It caches the left, middle and right TextViews
 * found in the inflated layout, so the adapter's bind step sets their text directly without
 * further lookups.
 */
package com.syvotro.android.boot.reserve_order.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class ProportionLineViewHolder extends RecyclerView.ViewHolder {
    public TextView left;
    public TextView middle;
    public TextView right;

    public ProportionLineViewHolder(@NonNull View itemView) {
        super(itemView);
        left = itemView.findViewById(R.id.reserve_order_detail_proportion_line_left);
        middle = itemView.findViewById(R.id.reserve_order_detail_proportion_line_middle);
        right = itemView.findViewById(R.id.reserve_order_detail_proportion_line_right);
    }
}
