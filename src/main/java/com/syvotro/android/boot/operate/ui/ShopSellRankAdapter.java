/*
 * Binds each ReportDataRankResEntity in the public list, in list order, to an item_operate_rank
 * row. Callers fill the list and then notify the adapter. Positions 0 to 2 show medal images, and
 * every later row shows its rank number instead.
 */
package com.syvotro.android.boot.operate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.operate.entity.ReportDataRankResEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营排行
 */

public class ShopSellRankAdapter extends RecyclerView.Adapter {

    public List<ReportDataRankResEntity> list=new ArrayList<>();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operate_rank, parent, false);
        return new ShopSellRankHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopSellRankHolder mHolder=(ShopSellRankHolder) holder;
        ReportDataRankResEntity dinner=list.get(position);
        // Holders are recycled, so visibility is reset on every bind. Without this, a holder last
        // used for rank 4 or lower would keep its icon hidden when reused for a top-three row.
        mHolder.iv_item_rank_icon.setVisibility(View.VISIBLE);
        mHolder.tv_item_rank_index.setVisibility(View.GONE);
        if (position==0){
            mHolder.iv_item_rank_icon.setImageResource(R.mipmap.ic_rank_first);
        }else if (position==1){
            mHolder.iv_item_rank_icon.setImageResource(R.mipmap.ic_rank_second);
        }else if (position==2){
            mHolder.iv_item_rank_icon.setImageResource(R.mipmap.ic_rank_third);
        }else {
            // INVISIBLE keeps the icon's space, so names stay lined up with the medal rows.
            mHolder.iv_item_rank_icon.setVisibility(View.INVISIBLE);
            mHolder.tv_item_rank_index.setVisibility(View.VISIBLE);
            // The rank is one-based, so position 3 shows "4".
            mHolder.tv_item_rank_index.setText(""+(position+1));
        }
        mHolder.tv_item_rank_shop_name.setText(dinner.shopName);
        // For example, collectedNum 12 and collectedAmount 98765 are shown as "12笔/￥987.65".
        mHolder.tv_item_rank_shop_detail.setText(dinner.collectedNum + "笔/" + String.format("\uffe5%,.2f", dinner.collectedAmount / 100D));
        // Both branches set the tag's visibility, so a recycled holder never keeps an earlier
        // row's tag.
        if(dinner.retailEnable){
            mHolder.tv_item_rank_canteen_tag.setVisibility(View.VISIBLE);
        }else {
            mHolder.tv_item_rank_canteen_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
