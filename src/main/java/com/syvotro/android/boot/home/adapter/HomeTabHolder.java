/*
 * Holds the icon and label views of one home tab row, looked up once when the holder is created so
 * that binding does not search the row again.
 */
package com.syvotro.android.boot.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class HomeTabHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;

    public HomeTabHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.home_tab_adapter_item_icon);
        name = itemView.findViewById(R.id.home_tab_adapter_item_name);
    }
}
