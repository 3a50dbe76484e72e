/*
 * Shows reserve orders in a RecyclerView, one row per order, or a single empty-message row when
 * there are none. getItemCount and getItemViewType both depend only on whether datalist is empty.
 * onCreateViewHolder and onBindViewHolder switch on that view type to inflate and fill either an
 * EmptyLayoutViewHolder or a ReserveOrderListHolder. Callers write datalist directly, and nothing
 * here notifies RecyclerView when it changes. A row click hands that row's ReserveOrder to the
 * listener set through setCheckClickListener.
 */
package com.syvotro.android.boot.reserve_order.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReserveOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every count, type and bind call; an empty list still yields one row.
     */
    public List<ReserveOrder> datalist = new ArrayList<>();
    public Context context;
    private OnOrderClickListener onClickListener;
    private static final int NORMAL_LAYOUT = 1;
    private static final int EMPTY_LAYOUT = 0;


    public ReserveOrderListAdapter(Context context) {
        this.context = context;
    }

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
        // The casts below rely on onCreateViewHolder having built the matching holder for the same
        // view type.
        switch (getItemViewType(position)) {
            case EMPTY_LAYOUT:
                bindEmptyLayoutViewHolder((EmptyLayoutViewHolder) holder, null, position);
                break;
            case NORMAL_LAYOUT:
                bindOrderPagerViewHolder((ReserveOrderListHolder) holder, position);
                break;
        }
    }

    /**
     * The model and position are ignored; the message text is fixed.
     */
    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder holder, EmptyLayoutViewModel emptyLayoutViewModel, int position) {
        holder.mTvMessage.setText("暂无内容");
    }

    private ReserveOrderListHolder createHomeShopViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserve_order_list, parent, false);
        return new ReserveOrderListHolder(view);
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_empty_view, parent, false);
        return new EmptyLayoutViewHolder(view);
    }

    private void bindOrderPagerViewHolder(@NonNull ReserveOrderListHolder holder, int position) {
        ReserveOrder order = datalist.get(position);
        holder.userNmae.setText(order.buyerName);
        holder.dinnerTypeName.setText(order.dinnerTypeName);
        // Divides the integer amount by 100 and prints the double, so 1250 shows as 12.5 and 1200
        // as 12.0.
        holder.orderAmount.setText(String.valueOf(order.totalAmount / 100.0));
        holder.orderStatus.setText(getOrderStatus(order.allStatus));
        // The order is captured when the row is bound, but the listener field is read at click
        // time. A listener set after binding still gets clicks, and nothing is called while it is
        // null.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickOrder(order);
            }
        });
    }


    @Override
    public int getItemCount() {
        // With no orders, one row is reported so the empty layout can be shown at position 0.
        if (datalist.size() == 0) {
            return 1;
        }

        return datalist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, chosen only by whether datalist is empty.
        if (datalist.size() == 0) {
            return EMPTY_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    /**
     * 详情
     */
    public void setCheckClickListener(OnOrderClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public interface OnOrderClickListener {
        void onClickOrder(ReserveOrder order);
    }

    /**
     * Maps allStatus codes 1 to 14 to fixed labels; any other code, including 0, gives an empty
     * string.
     */
    private String getOrderStatus(int status) {
        return status == 1 ? "待付款" :
                status == 2 ? "已付款(已预订)" :
                        status == 3 ? "已取餐" :
                                status == 4 ? "未取关闭" :
                                        status == 5 ? "交易关闭" :
                                                status == 6 ? "已全部退款" :
                                                        status == 7 ? "退款中" :
                                                                status == 8 ? "已部分退款" :
                                                                        status == 9 ? "撤单中" :
                                                                                status == 10 ? "支付失败" :
                                                                                        status == 11 ? "扣款失败" :
                                                                                                status == 12 ? "派送中" :
                                                                                                        status == 13 ? "已放餐" :
                                                                                                                status == 14 ? "部分取餐" : "";
    }
}
