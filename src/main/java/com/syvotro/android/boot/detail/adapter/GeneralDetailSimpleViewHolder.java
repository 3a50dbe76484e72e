/*
 * Holds the hint and content TextViews of a simple detail row. Both the small and the big layout
 * must carry these two view ids, since GeneralDetailAdapter uses this one holder for each.
 */
package com.syvotro.android.boot.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class GeneralDetailSimpleViewHolder extends RecyclerView.ViewHolder {

    public TextView hint;
    public TextView content;

    public GeneralDetailSimpleViewHolder(@NonNull View itemView) {
        super(itemView);
        hint = itemView.findViewById(R.id.item_general_detail_simple_hint);
        content = itemView.findViewById(R.id.item_general_detail_simple_content);
    }
}
