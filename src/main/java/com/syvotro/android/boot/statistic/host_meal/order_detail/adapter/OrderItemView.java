/*
 * A compound view that inflates one dish row into itself and fills it from one of two data shapes.
 * The entity overload shows a dish with either its spec or its combo text. The DTO overload shows
 * a food or a goods item, chosen by a flag, and builds combo text from the DTO's sublist. Both
 * overloads show the bottom divider only on the last row and print the amount as floor(price ×
 * count) / 100 after a currency sign.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.reserve_order.detail.gateway.dto.ZysOrderDetailListDto;
import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.ZysOrderDetailListEntity;
import com.syvotro.android.boot.utils.DoubleChangeUtils;

import java.text.NumberFormat;

public class OrderItemView extends LinearLayout {
    public TextView mTvHeader;
    public TextView mTvFoodName;
    public TextView mTvFoodCount;
    public TextView mTvFoodAmout;
    public TextView mTvFoodsDetail;
    public View mViewLine;

    public OrderItemView(Context context) {
        // Delegates with no attributes, so the layout is inflated the same way when built in code.
        this(context, null);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_order_details_food, this);
        mTvHeader = findViewById(R.id.tv_item_order_details_food_header);
        mTvFoodName = findViewById(R.id.tv_item_order_details_food_name);
        mTvFoodCount = findViewById(R.id.tv_item_order_details_food_count);
        mTvFoodAmout = findViewById(R.id.tv_item_order_details_food_price);
        mTvFoodsDetail = findViewById(R.id.tv_item_order_details_food_details);
        mViewLine = findViewById(R.id.view_order_detail_food_line);
    }

    public void addDetail(ZysOrderDetailListEntity food, boolean isLast) {
        // The detail line is always made visible here. Its text is set only for foodType 1 or 2;
        // any other type keeps the view's existing text.
        this.mTvFoodsDetail.setVisibility( VISIBLE);
        this.mViewLine.setVisibility( isLast ? VISIBLE : GONE);
        this.mTvFoodName.setText(food.foodName);
        this.mTvFoodCount.setText("x " + DoubleChangeUtils.formatDouble(food.foodNum));
        // The product is floored before dividing, then shown with two decimals. Price 333 × count
        // 1.5 gives 499.5, which floors to 499 and shows as "￥4.99".
        this.mTvFoodAmout.setText(String.format("￥%.2f", Math.floor(food.foodPrice * food.foodNum) / 100.0));
        if(food.foodType == 1){
            this.mTvFoodsDetail.setText(food.foodSpec);

        }else if(food.foodType == 2){
            // comboDetails is the text EntertainOrderDetailAdapter built from the combo's
            // components.
            this.mTvFoodsDetail.setText(food.comboDetails);
        }


    }

    public void addDetail(ZysOrderDetailListDto food, boolean isFood, boolean isLast) {
        this.mViewLine.setVisibility( isLast ? VISIBLE : GONE);
        mTvFoodName.setText(isFood ? food.foodName : food.goodsName);
        // Food counts go through DoubleChangeUtils.formatDouble, while goods counts are
        // concatenated as they are.
        mTvFoodCount.setText("x " + (isFood ? DoubleChangeUtils.formatDouble(food.foodNum) : food.goodsNum));
        // NumberFormat uses the default locale with up to three fraction digits and no forced
        // zeros. An amount of 1050 shows "￥10.5", and 123456 shows "￥1,234.56" in an English
        // locale.
        mTvFoodAmout.setText(String.format("￥%s", NumberFormat.getInstance().format(Math.floor(isFood ? food.foodPrice * food.foodNum : food.goodsSellAmount * food.goodsNum) / 100.0)));
        if (isFood) {
            if(food.subList != null && food.subList.size()> 0){
                StringBuilder subFoods= new StringBuilder();
                for(ZysOrderDetailListDto zysOrderDetailListDto : food.subList){
                   // Each sub-food adds "name(spec) xcount，", so the text always ends with one
                   // full-width comma.
                   subFoods.append(String.format("%s(%s) x%s，",zysOrderDetailListDto.foodName,zysOrderDetailListDto.foodSpec, DoubleChangeUtils.formatDouble(zysOrderDetailListDto.foodNum)));
                }
                // Removes that final comma. This only runs when subList is non-empty, so the
                // builder always has a character to remove.
                subFoods.deleteCharAt(subFoods.toString().length()-1);
                mTvFoodsDetail.setText(subFoods.toString());
            }else{
                mTvFoodsDetail.setText(food.foodSpec);
            }
        } else {
            // Goods items hide the detail line entirely.
            mTvFoodsDetail.setVisibility(GONE);
        }
    }
}
