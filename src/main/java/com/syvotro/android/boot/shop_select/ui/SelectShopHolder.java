/*
 * Holds the single checkbox of a shop row. It is looked up once when the holder is created, so
 * each later bind reuses it.
 */
package com.syvotro.android.boot.shop_select.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class SelectShopHolder extends RecyclerView.ViewHolder {

    public CheckBox cb_select_shop;

    public SelectShopHolder(View view){
        super(view);
        cb_select_shop = (CheckBox)view.findViewById(R.id.cb_select_shop);
    }
}
