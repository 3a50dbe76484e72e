/*
 * Feeds a RecyclerView with one row per meal-period booking summary, or with a single placeholder
 * row when the list is empty. getItemCount and getItemViewType both depend on whether datalist is
 * empty, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back by the same view type. Each summary row shows its counts and wires four buttons that pass
 * the meal-period id and a status string to the listener set through setOnFunctionClickListener.
 * Callers fill or replace the public datalist and must notify the adapter themselves.
 */
package com.syvotro.android.boot.statistic.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;
import com.syvotro.android.boot.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class StatisticReserveDinnerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Never reassigned in this class, so it starts empty and the adapter shows the placeholder row
     * until entries are added.
     */
    public List<BookingTypeOrderedNumber> datalist = new ArrayList<>();

    public StatisticReserveDinnerTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The two view types; getItemViewType gives every position the same one, so all rows switch
     * together.
     */
    private static final int EMPTY_LAYOUT = 0;
    private static final int NORMAL_LAYOUT = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY_LAYOUT:
                return createEmptyLayoutViewHolder(parent);
            case NORMAL_LAYOUT:
                return createHomeShopViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case EMPTY_LAYOUT:
                // The model argument is null because the empty row gets a fixed text below rather
                // than data from a model.
                bindEmptyLayoutViewHolder((EmptyLayoutViewHolder)holder, null, position);
                break;
            case NORMAL_LAYOUT:
                bindOrderPagerViewHolder((StatisticReserveDinnerTypeHolder)holder, position);
                break;
            default:
                break;
        }
    }

    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder holder, EmptyLayoutViewModel model, int position) {
        holder.mTvMessage.setText("暂无内容");
    }

    private StatisticReserveDinnerTypeHolder createHomeShopViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic_reserve_dinner_type, parent, false);
        return new StatisticReserveDinnerTypeHolder(v);
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_empty_view, parent, false);
        return new EmptyLayoutViewHolder(v);
    }

    private void bindOrderPagerViewHolder(@NonNull StatisticReserveDinnerTypeHolder holder, int position) {
        // Indexing by position is valid only because this branch runs when datalist is non-empty,
        // and then getItemCount equals datalist.size().
        BookingTypeOrderedNumber bookingTypeOrderedNumber = datalist.get(position);
        // 餐段名称
        holder.name.setText(bookingTypeOrderedNumber.dinnerTypeName);
        // 餐段开始和结束时间
        holder.time.setText(String.format("%s-%s", TimeUtil.getHour(bookingTypeOrderedNumber.startTime), TimeUtil.getHour(bookingTypeOrderedNumber.endTime)));
        // 已付人数
        holder.paidNumber.setText(String.valueOf(bookingTypeOrderedNumber.reservePersonCount));
        // 已取人数
        holder.pickNumber.setText(String.valueOf(bookingTypeOrderedNumber.reserveTakeCount));
        // 未取人数
        holder.unpickNumber.setText(String.valueOf(bookingTypeOrderedNumber.reserveNoTakeCount));
        // 超时人数
        holder.timeoutNumber.setText(String.valueOf(bookingTypeOrderedNumber.reserveNoTakeClosedCount));
        // 已付查看本餐段所有订单
        holder.paidButton.setOnClickListener(v -> {
            // The listener is read at click time, so one set after the rows were bound still gets
            // clicks; with no listener set the click does nothing.
            OnFunctionClickListener listener = this.onFunctionListener;
            if (listener != null) {
                // A null status asks for all orders of the meal period; the other buttons pass
                // "3", "2" and "4" for picked, unpicked and timed-out orders.
                listener.onClickOrder(String.valueOf(bookingTypeOrderedNumber.dinnerTypeId), null);
            }
        });
        // 查看本餐段已取订单
        holder.pickButton.setOnClickListener(v -> {
            OnFunctionClickListener listener = this.onFunctionListener;
            if (listener != null) {
                listener.onClickOrder(String.valueOf(bookingTypeOrderedNumber.dinnerTypeId), "3");
            }
        });
        // 查看本餐段未取订单
        holder.unpickButton.setOnClickListener(v -> {
            OnFunctionClickListener listener = this.onFunctionListener;
            if (listener != null) {
                listener.onClickOrder(String.valueOf(bookingTypeOrderedNumber.dinnerTypeId), "2");
            }
        });
        // 查看本餐段超时订单
        holder.timeoutButton.setOnClickListener(v -> {
            OnFunctionClickListener listener = this.onFunctionListener;
            if (listener != null) {
                listener.onClickOrder(String.valueOf(bookingTypeOrderedNumber.dinnerTypeId), "4");
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears; for example size 0
        // gives 1 and size 3 gives 3.
        if(datalist.size() == 0){
            return 1;
        }else{
            return datalist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return datalist.size() == 0 ? EMPTY_LAYOUT : NORMAL_LAYOUT;
    }

    /**
     * 分钟数转为 时:分
     */
    public static String getHour(int time){
        String hour;
        // Splits a minute count into hours and minutes, each zero-padded to two digits: 570 gives
        // 9 and 30, formatted as "09:30"; 1500 gives "25:00" because hours are not wrapped.
        int h = time/60;
        int m = time%60;
        hour = String.format("%02d:%02d",h,m);
        return hour;
    }

    public StatisticReserveDinnerTypeAdapter.OnFunctionClickListener onFunctionListener;

    /**
     * Replaces any earlier listener; passing null makes the buttons do nothing.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener listener){
        this.onFunctionListener = listener;
    }

    public interface OnFunctionClickListener{
        /**
         * 查看订单列表
         * @param dinnerTypeId 餐段ID
         * @param orderStatus 订单状态
         */
        void onClickOrder(String dinnerTypeId,String orderStatus);
    }
}
