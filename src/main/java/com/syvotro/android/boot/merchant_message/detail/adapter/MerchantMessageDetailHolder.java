/*
 * Holds the image and text views of one item_merchant_message_detail row, so the adapter can fill
 * either one without looking it up again.
 */
package com.syvotro.android.boot.merchant_message.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class MerchantMessageDetailHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView content;

    public MerchantMessageDetailHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.item_merchant_message_detail_image);
        content = view.findViewById(R.id.item_merchant_message_detail_content);
    }
}
