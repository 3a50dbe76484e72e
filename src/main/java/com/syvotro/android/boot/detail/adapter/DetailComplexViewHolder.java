/*
 * Holds the hint and content TextViews of one cell from item_general_complex_detail_layout, looked
 * up once at construction so that binding can set text without searching the view tree again.
 */
package com.syvotro.android.boot.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class DetailComplexViewHolder extends RecyclerView.ViewHolder {

    public TextView hint;
    public TextView content;

    public DetailComplexViewHolder(@NonNull View itemView) {
        super(itemView);
        hint = itemView.findViewById(R.id.item_general_complex_detail_layout_hint);
        content = itemView.findViewById(R.id.item_general_complex_detail_layout_content);
    }
}
