/*
 * Holds the background, name and checking-label views of one storage row. They are looked up by id
 * once, when the holder is created, so each bind reuses them. The adapter sets the name text, its
 * color and the checking label's visibility.
 */
package com.syvotro.android.boot.inventory_query.get_storage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class StorageViewHolder extends RecyclerView.ViewHolder{
    public final View storeSelectItemBg;
    public TextView storeSelectItemName;
    public TextView storeSelectItemChecking;

    public StorageViewHolder(@NonNull View itemView) {
        super(itemView);
        storeSelectItemBg = itemView.findViewById(R.id.store_select_item_bg);
        storeSelectItemName = itemView.findViewById(R.id.store_select_item_name);
        storeSelectItemChecking = itemView.findViewById(R.id.store_select_item_checking);
    }
}
