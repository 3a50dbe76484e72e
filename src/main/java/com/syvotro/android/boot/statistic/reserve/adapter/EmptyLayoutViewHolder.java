/*
 * Holds the message text view and the icon image view of the row shown when a list has no data,
 * looking both up once from the inflated row so binding can set them directly.
 */
package com.syvotro.android.boot.statistic.reserve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class EmptyLayoutViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvMessage;
    public ImageView mIvIcon;

    public EmptyLayoutViewHolder(@NonNull View view) {
        super(view);
        mTvMessage = view.findViewById(R.id.tv_item_recycler_empty_msg);
        mIvIcon = view.findViewById(R.id.iv_item_recycler_empty_icon);
    }
}
