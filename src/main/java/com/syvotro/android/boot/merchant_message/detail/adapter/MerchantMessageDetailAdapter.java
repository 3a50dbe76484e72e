/*
 * Shows a flat list of strings. When the message type is 1, each string is loaded as an image into
 * the row's ImageView; otherwise it is set as the row's text. getItemViewType returns
 * NORMAL_LAYOUT for every position, so each row is inflated from item_merchant_message_detail and
 * filled by bindOrderPagerViewHolder, and the EMPTY_LAYOUT case is not reached.
 */
package com.syvotro.android.boot.merchant_message.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.image_loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MerchantMessageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_LAYOUT = 0;
    private static final int NORMAL_LAYOUT = 1;

    /**
     * Public so that callers fill it directly; they must then call notifyDataSetChanged
     * themselves, as the detail piece does.
     */
    public List<String> datalist = new ArrayList<>();
    private Context context;
    /**
     * Defaults to 0, so rows are shown as text until setMsgType(1) is called.
     */
    private int msgType;

    public MerchantMessageDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_LAYOUT:
                return createHomeShopViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case EMPTY_LAYOUT:
                break;
            case NORMAL_LAYOUT:
                bindOrderPagerViewHolder((MerchantMessageDetailHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_LAYOUT;
    }

    private MerchantMessageDetailHolder createHomeShopViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_message_detail, parent, false);
        return new MerchantMessageDetailHolder(view);
    }

    private void bindOrderPagerViewHolder(@NonNull MerchantMessageDetailHolder holder, int position) {
        String url = datalist.get(position);
        // Only type 1 treats the entry as an image address; every other value, including the
        // default 0, shows it as plain text.
        if (msgType == 1) {
            ImageLoader.load(holder.icon, url);
        } else {
            holder.content.setText(url);
        }
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
