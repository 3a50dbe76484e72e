/*
 * Feeds a RecyclerView with meal-report orders from the public datalist, or with a single
 * empty-message row when that list is empty. getItemCount and getItemViewType both test the list
 * size, so an empty list yields one position of the empty type. onCreateViewHolder and
 * onBindViewHolder then branch on that type to inflate and fill either a MealReportOrderListHolder
 * or an EmptyLayoutViewHolder. Each order row shows the supplier user name, dinner type, dinner
 * date and a status label, and a tap on it goes to the listener set through setCheckClickListener.
 */
package com.syvotro.android.boot.meal_report_order.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MealReportOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 空布局
     */
    private static final int EMPTY_LAYOUT = 0;

    /**
     * 正常布局
     */
    private static final int NORMAL_LAYOUT = 1;

    public Context context;

    public MealReportOrderListAdapter(Context context) {
        this.context = context;
        // The formatter is built once here and reused for every row's date instead of being
        // created per bind.
        format = new SimpleDateFormat("yyyy-MM-dd");
    }

    private OnOrderClickListener onClickListener;

    public interface OnOrderClickListener {
        void onClickOrder(MealReportOrder data);
    }
    private final SimpleDateFormat format;
    /**
     * Rows are bound straight from this list by position, and changing it does not redraw anything
     * by itself, so whoever edits it must also call one of the adapter's notify methods.
     */
    public List<MealReportOrder> datalist = new ArrayList<>();
    /**
     * 创建一个 View Holder 对象。
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_LAYOUT:
                return createHomeShopViewHolder(parent);
            case EMPTY_LAYOUT:
                return createEmptyLayoutViewHolder(parent);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived from position rather than from the holder, and it matches the holder
        // because both come from the same list-size test.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case NORMAL_LAYOUT:
                // The cast holds because NORMAL_LAYOUT holders are only ever created by
                // createHomeShopViewHolder.
                bindOrderPagerViewHolder((MealReportOrderListHolder) holder, position);
                break;
            case EMPTY_LAYOUT:
                bindEmptyLayoutViewHolder((EmptyLayoutViewHolder) holder, null, position);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定空布局的数据。
     *
     * @param viewHolder     列表项布局。
     * @param viewModel      列表项绑定的 View Model。
     * @param position       下标。
     */
    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder viewHolder, EmptyLayoutViewModel viewModel, int position) {
        // Only the fixed message is set here; the view model and position arguments are not read.
        viewHolder.mTvMessage.setText(("暂无内容"));
    }

    /**
     * 创建含正常布局的 {@link ViewHolder}。
     *
     * @param parent   父容器。
     * @return {@link MealReportOrderListHolder}
     */
    private MealReportOrderListHolder createHomeShopViewHolder(ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reserve_order_list, parent, false);
        return new MealReportOrderListHolder(convertView);
    }

    /**
     * 创建含空布局的 {@link ViewHolder}。
     *
     * @param parent       父容器。
     * @return {@link EmptyLayoutViewHolder}
     */
    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_empty_view, parent, false);
        return new EmptyLayoutViewHolder(convertView);
    }

    /**
     * 绑定报餐订单项数据
     * @param holder  列表项 holder
     * @param position 数据下标
     */
    private void bindOrderPagerViewHolder(@NonNull MealReportOrderListHolder holder, int position) {
        // The position is always inside datalist, because NORMAL_LAYOUT is only returned when the
        // list is non-empty and the count then equals its size.
        MealReportOrder data = datalist.get(position);
        holder.userNmae.setText(data.supplierUserName);
        holder.dinnerTypeName.setText(data.dinnerTypeName);
        // dinnerDate is treated as epoch milliseconds and shown as year-month-day in the device's
        // default time zone, and the orderAmount view carries this date, not an amount.
        holder.orderAmount.setText(format.format(new Date(data.dinnerDate)));
        holder.orderStatus.setText(getDinnerOfferStatus(data.dinnerOfferStatus));
        // The lambda captures this row's order at bind time but reads onClickListener at tap time,
        // so a listener set after binding still receives clicks, and a null listener makes the tap
        // do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickOrder(data);
            }
        });
    }

    /**
     * 如果没有数据源,则只显示空布局,要加 1
     * @return 列表长度
     */
    @Override
    public int getItemCount() {
        // With no data, a count of 1 leaves room for the empty-message row at position 0.
        if (datalist.size() == 0) {
            return 1;
        }
        return datalist.size();
    }

    /**
     * 没有数据时使用空布局
     * @param position 下标
     * @return 布局类型
     */
    @Override
    public int getItemViewType(int position) {
        if(datalist.size() == 0){
            return EMPTY_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    public void setCheckClickListener(OnOrderClickListener check) {
        this.onClickListener = check;
    }

    /**
     * Codes 1, 2 and 3 map to labels, and any other value, for example 0, gives an empty string,
     * which leaves the status view blank.
     */
    private String getDinnerOfferStatus(int status){
        String dinnerOfferStatusStr = "";
        if (status == 1){
            //已报未用餐
            dinnerOfferStatusStr = "已报未用餐";
        }else if (status == 2){
            //已报用餐
            dinnerOfferStatusStr = "已报用餐";
        }else if (status == 3){
            //未报用餐
            dinnerOfferStatusStr = "未报用餐";
        }
        return dinnerOfferStatusStr;
    }
}
