/*
 * Holder for a label-and-value row. It looks up the hint and content TextViews once, at creation,
 * so each bind only sets their text.
 */
package com.syvotro.android.boot.reserve_order.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class NormalLineViewHolder extends RecyclerView.ViewHolder {
    public TextView hint;
    public TextView content;

    public NormalLineViewHolder(View itemView) {
        super(itemView);
        hint = itemView.findViewById(R.id.reserve_order_detail_normal_line_hint);
        content = itemView.findViewById(R.id.reserve_order_detail_normal_line_content);
    }
}
