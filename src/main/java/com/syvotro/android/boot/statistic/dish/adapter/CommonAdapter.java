package com.syvotro.android.boot.statistic.dish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one row layout for a list of items; a subclass binds an item to its row.
 */
public abstract class CommonAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private final Context context;
    private final List dataList = new ArrayList();
    private final int layoutId;

    public CommonAdapter(Context context, List dataList, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        setData(dataList);
    }

    public abstract void bindData(CommonViewHolder holder, Object item);

    /**
     * Adds the items after the current ones; call notifyDataSetChanged to show them.
     */
    @SuppressWarnings("unchecked")
    public void setData(List dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public void clear() {
        dataList.clear();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        bindData(holder, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
