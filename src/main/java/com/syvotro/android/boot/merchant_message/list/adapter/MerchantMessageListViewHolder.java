/*
 * Holds the three text views of one message row, looked up once when the holder is created so each
 * bind can set them without searching the layout again.
 */
package com.syvotro.android.boot.merchant_message.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class MerchantMessageListViewHolder extends RecyclerView.ViewHolder {
    public TextView messageType;
    public TextView messageTitle;
    public TextView messageDate;
    public MerchantMessageListViewHolder(View itemView) {
        super(itemView);
        messageType = itemView.findViewById(R.id.item_merchant_message_list_type);
        messageTitle = itemView.findViewById(R.id.item_merchant_message_list_title);
        messageDate = itemView.findViewById(R.id.item_merchant_message_list_date);
    }
}
