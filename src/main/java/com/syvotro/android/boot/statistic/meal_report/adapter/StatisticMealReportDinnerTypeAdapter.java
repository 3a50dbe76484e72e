/*
 * Lists meal-report counts per dinner type, one row per MealReportOrderedNumber in the public
 * datalist. The owning piece clears and refills that list before calling notifyDataSetChanged.
 * When datalist is empty, the item count and view type both switch to one placeholder row, so the
 * list never appears blank. Each row shows four counts. Each count's button reports the row's
 * dinner type id and a status code to the registered OnFunctionClickListener, which the piece
 * turns into a jump to the order list.
 */
package com.syvotro.android.boot.statistic.meal_report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;

import java.util.ArrayList;
import java.util.List;

public class StatisticMealReportDinnerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. getItemViewType returns EMPTY_LAYOUT for every position when datalist is empty
     * and NORMAL_LAYOUT otherwise.
     */
    private static final int EMPTY_LAYOUT = 0;
    private static final int NORMAL_LAYOUT = 1;

    public Context context;

    public List<MealReportOrderedNumber> datalist = new ArrayList<>();
    public OnFunctionClickListener onFunctionListener;

    public StatisticMealReportDinnerTypeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case EMPTY_LAYOUT:
                viewHolder = createEmptyLayoutViewHolder(parent);
                break;
            case NORMAL_LAYOUT:
                viewHolder = createHomeShopViewHolder(parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Asking for the view type again keeps each cast matched to the holder that
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case EMPTY_LAYOUT:
                final EmptyLayoutViewHolder emptyLayoutViewHolder = (EmptyLayoutViewHolder) holder;
                bindEmptyLayoutViewHolder(emptyLayoutViewHolder, null, position);
                break;
            case NORMAL_LAYOUT:
                final StatisticMealReportDinnerTypeHolder orderPagerViewHolder = (StatisticMealReportDinnerTypeHolder) holder;
                bindOrderPagerViewHolder(orderPagerViewHolder, position);
                break;
        }
    }

    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder emptyLayoutViewHolder, EmptyLayoutViewModel emptyLayoutViewModel, int position){
        emptyLayoutViewHolder.mTvMessage.setText("暂无内容");
    }

    private StatisticMealReportDinnerTypeHolder createHomeShopViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic_meal_report_dinner_type, parent, false);
        StatisticMealReportDinnerTypeHolder viewHolder = new StatisticMealReportDinnerTypeHolder(view);
        return viewHolder;
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_empty_view, parent, false);
        EmptyLayoutViewHolder viewHolder = new EmptyLayoutViewHolder(view);
        return viewHolder;
    }
    /**
     * 绑定数据
     */
    private void bindOrderPagerViewHolder(@NonNull StatisticMealReportDinnerTypeHolder holder, final int i) {
        // The position indexes datalist directly. This is valid only for NORMAL_LAYOUT, which is
        // used only when the list is non-empty.
        final MealReportOrderedNumber bean = datalist.get(i);

        holder.name.setText(bean.dinnerTypeName);

        // The time field is hidden on every row.
        holder.time.setVisibility(View.GONE);

        holder.offerNumber.setText(String.valueOf(bean.offerCount));
        holder.offerTakeNumber.setText(String.valueOf(bean.offerTakeCount));
        holder.offerNoTakeNumber.setText(String.valueOf(bean.offerNoTakeCount));
        holder.noOfferTakeNumber.setText(String.valueOf(bean.noOfferTakeCount));

        // The plain count button sends a null status, and the other three send the fixed codes
        // "2", "1" and "3". Listeners are set again at every bind, so a recycled holder reports
        // the row it now shows. The null check allows clicks before any listener is registered.
        holder.offerButton.setOnClickListener(view -> {
            if (onFunctionListener!=null) onFunctionListener.onClickOrder(String.valueOf(bean.dinnerTypeId), null);
        });

        holder.offerTakeButton.setOnClickListener(view -> {
            if (onFunctionListener!=null) onFunctionListener.onClickOrder(String.valueOf(bean.dinnerTypeId), "2");
        });

        holder.offerNoTakeButton.setOnClickListener(view -> {
            if (onFunctionListener!=null) onFunctionListener.onClickOrder(String.valueOf(bean.dinnerTypeId), "1");
        });

        holder.noOfferTakeButton.setOnClickListener(view -> {
            if (onFunctionListener!=null) onFunctionListener.onClickOrder(String.valueOf(bean.dinnerTypeId), "3");
        });

    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list to leave room for the placeholder row. For example, 0 items
        // gives 1 and 3 items gives 3.
        if (datalist.size() == 0) {
            return 1;
        } else {
            return datalist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (datalist.size() == 0) {
            return EMPTY_LAYOUT;
        } else {
            return NORMAL_LAYOUT;
        }
    }

    /**
     * Receives the dinner type id as a string and the status code, which is null for the overall
     * count.
     */
    public interface OnFunctionClickListener {

        void onClickOrder(String dinnerType, String state);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener){
        onFunctionListener = listener;
    }

    /**
     * Formats a number of minutes as HH:mm. For example, 545 gives 9 hours and 5 minutes, so
     * 09:05. Hours are not wrapped at 24.
     */
    public static String getHour(int time){

        int hour = time / 60;
        int minute = time % 60;

        return String.format("%02d:%02d", hour, minute);
    }
}
