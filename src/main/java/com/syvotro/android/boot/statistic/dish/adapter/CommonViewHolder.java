/*
 * Holds one list row and keeps each child view it finds in a cache keyed by view id, so setText
 * and getRecycler search the row's view tree once per id.
 */
package com.syvotro.android.boot.statistic.dish.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter; looks its views up by id once and keeps them.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id the row lacks is stored as null, so the next call for that id searches the row
            // again.
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public RecyclerView getRecycler(int id) {
        return getView(id);
    }
}
