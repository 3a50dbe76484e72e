/*
 * Binds merchant message DTOs from a public list into row holders, formatting the send time and
 * reporting taps by position to an optional listener. The owning screen changes list directly and
 * then calls a notify method itself.
 */
package com.syvotro.android.boot.merchant_message.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MerchantMessageListAdapter extends RecyclerView.Adapter<MerchantMessageListViewHolder> {

    /**
     * One formatter serves every row; sendTime is read as epoch milliseconds and shown in the
     * default time zone as year-month-day hour:minute.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public List<MerchantMessageDto> list = new ArrayList<>();

    private OnMerchantMessageClickListener onMerchantMessageClickListener;

    @Override
    public MerchantMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_message_list, parent, false);
        return new MerchantMessageListViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(MerchantMessageListViewHolder holder, int position) {
        MerchantMessageDto merchantMessageDto = list.get(position);
        holder.messageType.setText(merchantMessageDto.msgTitle);
        holder.messageTitle.setText(merchantMessageDto.msgDesc);
        holder.messageDate.setText(simpleDateFormat.format(new Date(merchantMessageDto.sendTime)));

        // A new listener is set on every bind; it reads getAdapterPosition at click time, so a
        // recycled or moved row reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until setOnMerchantMessageClickListener has been called.
                if (onMerchantMessageClickListener != null) {
                    onMerchantMessageClickListener.clickMessage(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnMerchantMessageClickListener(OnMerchantMessageClickListener onMerchantMessageClickListener) {
        this.onMerchantMessageClickListener = onMerchantMessageClickListener;
    }
}
