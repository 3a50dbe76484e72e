/*
 * Holds the four text views of one search result row, found once by id when the holder is created.
 * The adapter then fills them on each bind instead of looking them up again.
 */
package com.syvotro.android.boot.order_search.order_search_list.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

/**
 * 查询列表-viewholder
 */
public class OrderSearchListViewHolder extends RecyclerView.ViewHolder {
    public TextView itemDatetime;
    public TextView itemStatus;
    public TextView itemCode;
    public TextView itemShopOrProvider;

    public OrderSearchListViewHolder(View view) {
        super(view);
        // The casts assume the row layout defines these ids as TextViews. A missing id leaves the
        // field null.
        itemDatetime = (TextView) view.findViewById(R.id.order_search_list_item_datetime);
        itemStatus = (TextView) view.findViewById(R.id.order_search_list_item_status);
        itemCode = (TextView) view.findViewById(R.id.order_search_list_item_code);
        itemShopOrProvider = (TextView) view.findViewById(R.id.order_search_list_item_shopprovider);
    }
}
