/*
 * Holder for the blank separator row; it keeps no view references because the row shows nothing.
 */
package com.syvotro.android.boot.reserve_order.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyLineViewHolder extends RecyclerView.ViewHolder {
    public EmptyLineViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
