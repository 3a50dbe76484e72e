/*
 * Holds the five text views of one inventory row. They are looked up once when the row is
 * inflated, so InventoryListAdapter can bind data without searching the view tree again.
 */
package com.syvotro.android.boot.inventory_list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class InventoryListViewHolder extends RecyclerView.ViewHolder {
    public TextView warehouseName;
    public TextView supplyName;
    public TextView supplyCode;
    public TextView inventoryStatus;
    public TextView inventoryNumber;
    public InventoryListViewHolder(View view) {
        super(view);
        // Each id must exist in the row layout; a missing one leaves its field null, and setText
        // on it during binding throws.
        warehouseName = (TextView) view.findViewById(R.id.inventory_list_item_warehouse_name);
        supplyName = (TextView) view.findViewById(R.id.inventory_list_item_supply_name);
        supplyCode = (TextView) view.findViewById(R.id.inventory_list_item_supply_code);
        inventoryStatus = (TextView) view.findViewById(R.id.inventory_list_item_inventory_status);
        inventoryNumber = (TextView) view.findViewById(R.id.inventory_list_item_inventory_number);
    }
}
