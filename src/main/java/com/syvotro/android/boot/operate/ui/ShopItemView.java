/*
 * A list row that inflates item_shop_details into itself and shows a DinnerDataRankResEntity's
 * dinner name with either its amount or its count.
 */
package com.syvotro.android.boot.operate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.operate.entity.DinnerDataRankResEntity;

/**
 * 零售排行自定义菜条目
 */
public class ShopItemView extends LinearLayout {

    public TextView mTvName, mTvDetail;

    public ShopItemView(Context context) {
        this(context, null);
    }

    public ShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_shop_details, this);
        mTvName=findViewById(R.id.tv_item_shop_details_name);
        mTvDetail=findViewById(R.id.tv_item_shop_details_right);
    }

    public void addDetail(DinnerDataRankResEntity rankResEntity,boolean isPriceData){
        mTvName.setText(rankResEntity.dinnerName);
        // The amount is divided by 100, so 123456 is shown as "¥1,234.56". Otherwise the count is
        // shown followed by "笔".
        mTvDetail.setText(isPriceData?String.format("\u00a5%,.2f",rankResEntity.collectedAmount/100.0):rankResEntity.collectedNum+"笔");
    }

}
