/*
 * Caches the five views of an item_operate_rank row, looked up once in the constructor.
 * ShopSellRankAdapter can then set them on each bind without calling findViewById again.
 */
package com.syvotro.android.boot.operate.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class ShopSellRankHolder extends RecyclerView.ViewHolder {

    //奖牌
    public ImageView iv_item_rank_icon;
    //奖牌名次
    public TextView tv_item_rank_index;
    //门店名
    public TextView tv_item_rank_shop_name;
    //食堂
    public TextView tv_item_rank_canteen_tag;
    //详情
    public TextView tv_item_rank_shop_detail;

    public ShopSellRankHolder(View itemView) {
        super(itemView);
        iv_item_rank_icon=itemView.findViewById(R.id.iv_item_rank_icon);
        tv_item_rank_index=itemView.findViewById(R.id.tv_item_rank_index);
        tv_item_rank_shop_name=itemView.findViewById(R.id.tv_item_rank_shop_name);
        tv_item_rank_canteen_tag=itemView.findViewById(R.id.tv_item_rank_canteen_tag);
        tv_item_rank_shop_detail = itemView.findViewById(R.id.tv_item_rank_shop_detail);
    }
}
