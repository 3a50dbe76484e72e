/*
 * Looks up the name, checking-label and background views of one warehouse row once, when the
 * holder is created, so each bind can reuse them without searching the layout again.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class WarehouseViewHolder extends RecyclerView.ViewHolder {
    public TextView storeSelectItemName;
    public final View storeSelectItemBg;
    public TextView storeSelectItemChecking;

    public WarehouseViewHolder(@NonNull View itemView) {
        super(itemView);
        storeSelectItemBg=itemView.findViewById(R.id.store_select_item_bg);
        // The casts require the name and checking ids in the item layout to be TextViews. The
        // background is kept as a plain View.
        storeSelectItemName=(TextView)itemView.findViewById(R.id.store_select_item_name);
        storeSelectItemChecking=(TextView)itemView.findViewById(R.id.store_select_item_checking);
    }
}
