/*
 * Keeps the row's single TextView, found once when the row view is created, so each bind reuses it
 * instead of searching again.
 */
package com.syvotro.android.boot.inventory_query.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class QueryTypeHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public QueryTypeHolder( View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.function_adapter_item_name);
    }
}
