/*
 * Holds the single number TextView of one dinner-type cell, looked up once when the holder is
 * built so that binding only has to set its text.
 */
package com.syvotro.android.boot.statistic.dish.adapter_dinnertype_info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class StatisticDishDinnerTypeHolder extends RecyclerView.ViewHolder {


    //个数
    public TextView number;

    public StatisticDishDinnerTypeHolder(View itemView) {
        super(itemView);

        number = itemView.findViewById(R.id.item_statistic_dish_dinner_type_number_number);

    }
}
