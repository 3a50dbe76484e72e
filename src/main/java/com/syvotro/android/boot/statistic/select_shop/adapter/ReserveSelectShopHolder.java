/*
 * Row holder for the shop list; it looks up the name TextView once at creation so that binding and
 * highlighting don't repeat findViewById.
 */
package com.syvotro.android.boot.statistic.select_shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class ReserveSelectShopHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ReserveSelectShopHolder(View view) {
        super(view);
        name = view.findViewById(R.id.item_reserve_select_shop_name);
    }
}
