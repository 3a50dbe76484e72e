/*
 * Shows a list of InventorySupply items in a RecyclerView, one inflated row per item.
 * onCreateViewHolder inflates the row layout and wraps it in InventoryListViewHolder.
 * onBindViewHolder fills that holder's text views from list, and getItemCount reports list's size.
 * Row taps go to an optional click listener.
 */
package com.syvotro.android.boot.inventory_list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;
import com.syvotro.android.boot.order_search.order_search_list.ui.OnOrderSearchListClickListener;

import java.util.ArrayList;
import java.util.List;

public class InventoryListAdapter extends RecyclerView.Adapter<InventoryListViewHolder> {
    private OnOrderSearchListClickListener onOrderSearchListClickListener;
    /**
     * Callers fill or replace this public list directly, and the adapter only reads it. Changes
     * must be followed by the usual RecyclerView notify calls before they show up.
     */
    public List<InventorySupply> list = new ArrayList<>();
    @Override
    public InventoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_list_item_layout, parent, false);
        InventoryListViewHolder inventoryListViewHolder = new InventoryListViewHolder(view);
        return inventoryListViewHolder;
    }

    @Override
    public void onBindViewHolder(final InventoryListViewHolder holder, int position) {
        InventorySupply inventorySupply = list.get(position);
        holder.warehouseName.setText(inventorySupply.getWarehouseName());
        holder.supplyName.setText(inventorySupply.getName());
        holder.supplyCode.setText(inventorySupply.getCode());
        // Status codes 1, 2 and 3 each get a fixed label; any other code leaves the label holding
        // whatever text it already had.
        switch (inventorySupply.getStatus()) {
            case 1:
                holder.inventoryStatus.setText("正常");
                break;
            case 2:
                holder.inventoryStatus.setText("短缺");
                break;
            case 3:
                holder.inventoryStatus.setText("积压");
                break;
        }
        // Concatenating with an empty string turns the number into its text form.
        holder.inventoryNumber.setText(inventorySupply.getNumber() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderSearchListClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later moves; it is RecyclerView.NO_POSITION while the row is being
                    // removed.
                    onOrderSearchListClickListener.clickOrder(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnOrderSearchListClickListener(OnOrderSearchListClickListener onOrderSearchListClickListener) {
        this.onOrderSearchListClickListener = onOrderSearchListClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
