/*
 * Holds the nested RecyclerView of a complex detail row, found once at construction;
 * GeneralDetailAdapter gives it a grid layout manager and a new adapter on each bind.
 */
package com.syvotro.android.boot.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class GeneralDetailComplexViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView contentRecycler;

    public GeneralDetailComplexViewHolder(@NonNull View itemView) {
        super(itemView);
        contentRecycler = itemView.findViewById(R.id.item_general_detail_complex_layout_recycler);
    }
}
