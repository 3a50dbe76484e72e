/*
 * Supplies the horizontal per-dinner-type cells inside one dish row. Each entry in the public
 * datalist becomes one cell showing its reserveNum, formatted by DoubleFormatter with precision 2.
 * The caller fills datalist directly, and the item count, view type and binding all read from it.
 * The view type picks between the number cell and an empty-message layout.
 */
package com.syvotro.android.boot.statistic.dish.adapter_dinnertype_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishDinnerTypeInfo;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;
import com.syvotro.android.boot.utils.DoubleFormatter;

import java.util.ArrayList;
import java.util.List;

public class StatisticDishDinnerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_LAYOUT = 0;//空布局
    private static final int NORMAL_LAYOUT = 1;//正常布局

    /**
     * Public and mutable: the dish adapter clears it and adds to it directly, so it must hold one
     * entry per cell in display order.
     */
    public List<StatisticDishDinnerTypeInfo> datalist = new ArrayList<>();
    public Context context;

    public DoubleFormatter doubleFormatter;

    public StatisticDishDinnerTypeAdapter(Context context){
        this.context = context;
        doubleFormatter = new DoubleFormatter();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two constants falls through and returns null.
        switch (viewType) {
            case NORMAL_LAYOUT:
                return createHomeShopViewHolder(parent);
            case EMPTY_LAYOUT:
                return createEmptyLayoutViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the position so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        int layoutType = getItemViewType(position);
        switch (layoutType) {
            case EMPTY_LAYOUT:
                bindEmptyLayoutViewHolder((EmptyLayoutViewHolder) holder, null, position);
                break;
            case NORMAL_LAYOUT:
                bindOrderPagerViewHolder((StatisticDishDinnerTypeHolder) holder, position);
                break;
        }
    }

    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder holder, EmptyLayoutViewModel emptyLayoutViewModel, int position) {
        // Ignores the model and the position and always sets the same fixed message.
        holder.mTvMessage.setText("暂无内容");
    }

    private StatisticDishDinnerTypeHolder createHomeShopViewHolder(ViewGroup parent) {
        StatisticDishDinnerTypeHolder orderingViewHolder =
                new StatisticDishDinnerTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic_dish_dinner_type_number,
                        parent, false));
        return orderingViewHolder;
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup parent) {
        EmptyLayoutViewHolder emptyLayoutViewHolder = new EmptyLayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_empty_view,
                parent, false));
        return emptyLayoutViewHolder;
    }


    private void bindOrderPagerViewHolder(@NonNull StatisticDishDinnerTypeHolder holder, int position) {
        // The position indexes datalist directly, so it must stay below getItemCount, which is
        // datalist.size().
        StatisticDishDinnerTypeInfo info = datalist.get(position);
        holder.number.setText(doubleFormatter.formatWithoutZeroWithPrecision(info.reserveNum,2));
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends on the whole list, not on the position, so every position gets the
        // same type, and a non-empty list always gives NORMAL_LAYOUT.
        if (datalist.size() == 0) {
            return EMPTY_LAYOUT;
        }

        return NORMAL_LAYOUT;
    }
}
