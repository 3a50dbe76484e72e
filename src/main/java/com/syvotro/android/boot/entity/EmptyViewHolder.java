/*
 * RecyclerView holder that wraps an item view and keeps no references to child views, so binding
 * has nothing to set.
 */
package com.syvotro.android.boot.entity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
