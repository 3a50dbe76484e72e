/*
 * Holds the text views of one meal-period row: its name, its time span, and four count-and-button
 * pairs for paid, picked, unpicked and timed-out orders. The adapter writes the counts and
 * attaches click listeners to the button views on each bind.
 */
package com.syvotro.android.boot.statistic.reserve.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

/**
 * 预定数据 -- 餐段
 */
public class StatisticReserveDinnerTypeHolder extends RecyclerView.ViewHolder {
    // 餐段名称
    public TextView name;
    // 餐段开始-结束时间
    public TextView time;
    // 已付款人数
    public TextView paidNumber;
    // 已付款按钮
    public TextView paidButton;
    // 已取餐人数
    public TextView pickNumber;
    // 已取餐按钮
    public TextView pickButton;
    // 未取餐人数
    public TextView unpickNumber;
    // 未取餐按钮
    public TextView unpickButton;
    // 超时结束人数
    public TextView timeoutNumber;
    // 超时结束按钮
    public TextView timeoutButton;

    /**
     * Looks up all ten views once when the row is created, so rebinding a recycled row needs no
     * further lookups; an id missing from the inflated layout leaves its field null.
     */
    public StatisticReserveDinnerTypeHolder(View view) {
        super(view);
        name = view.findViewById(R.id.item_statistic_reserve_dinner_type_name);
        time = view.findViewById(R.id.item_statistic_reserve_dinner_type_time);
        paidNumber = view.findViewById(R.id.item_statistic_reserve_dinner_type_paid_number);
        paidButton = view.findViewById(R.id.item_statistic_reserve_dinner_type_paid_button);
        pickNumber = view.findViewById(R.id.item_statistic_reserve_dinner_type_pick_number);
        pickButton = view.findViewById(R.id.item_statistic_reserve_dinner_type_pick_button);
        unpickNumber = view.findViewById(R.id.item_statistic_reserve_dinner_type_unpick_number);
        unpickButton = view.findViewById(R.id.item_statistic_reserve_dinner_type_unpick_button);
        timeoutNumber = view.findViewById(R.id.item_statistic_reserve_dinner_type_timeout_number);
        timeoutButton = view.findViewById(R.id.item_statistic_reserve_dinner_type_timeout_button);
    }
}
