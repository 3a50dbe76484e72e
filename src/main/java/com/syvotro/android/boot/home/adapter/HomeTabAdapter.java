/*
 * Shows a list of home tabs in a RecyclerView. Each tab has an icon, a label and a click action
 * taken from a HomeTabModel, and callers fill the list through addOrderType.
 */
package com.syvotro.android.boot.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabHolder> {
    /**
     * Backing list in display order; positions passed to bind index straight into it.
     */
    public List<HomeTabModel> data;
    public Context context;

    public HomeTabAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    @Override
    public HomeTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View tab = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_home_tab, parent, false);
        return new HomeTabHolder(tab);
    }

    @Override
    public void onBindViewHolder(HomeTabHolder holder, int position) {
        bindModuleViewHolder(holder, position);
    }

    private void bindModuleViewHolder(HomeTabHolder holder, int position) {
        final HomeTabModel model = data.get(position);
        holder.icon.setImageResource(model.getIconDrawable());
        holder.name.setText(model.getName());
        // The model's listener replaces any listener left on a recycled row.
        holder.itemView.setOnClickListener(model.getClickListener());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends only; nothing notifies the adapter, so the caller must refresh the list after
     * adding.
     */
    public void addOrderType(HomeTabModel type) {
        data.add(type);
    }
}
