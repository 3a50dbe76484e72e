/*
 * Holds the views of one dinner-type row, looked up once by id in the constructor. Binding
 * therefore only sets text, visibility and click listeners. There are four number-and-button
 * pairs, one pair for each count field of MealReportOrderedNumber that the adapter binds.
 */
package com.syvotro.android.boot.statistic.meal_report.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class StatisticMealReportDinnerTypeHolder extends RecyclerView.ViewHolder {

    public TextView name;
    /**
     * The adapter hides this view on every bind.
     */
    public TextView time;
    public TextView offerNumber;
    /**
     * Each button is a TextView. The adapter gives it a click listener that reports the row's
     * dinner type and a status code.
     */
    public TextView offerButton;
    public TextView offerTakeNumber;
    public TextView offerTakeButton;
    public TextView offerNoTakeNumber;
    public TextView offerNoTakeButton;
    public TextView noOfferTakeNumber;
    public TextView noOfferTakeButton;

    public StatisticMealReportDinnerTypeHolder(View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_name);
        time = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_time);
        offerNumber = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_paid_number);
        offerButton = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_paid_button);
        offerTakeNumber = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_pick_number);
        offerTakeButton = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_pick_button);
        offerNoTakeNumber = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_unpick_number);
        offerNoTakeButton = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_unpick_button);
        noOfferTakeNumber = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_timeout_number);
        noOfferTakeButton = itemView.findViewById(R.id.item_statistic_reserve_dinner_type_timeout_button);
    }
}
