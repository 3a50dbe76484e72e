/*
 * Nested adapter that renders order dishes inside a single container row. Callers add view models
 * to the public list, but only OrderFoodListViewModel entries get a view type and holder. For
 * those entries, bindFoodListViewHolder adds one OrderItemView per dish into the holder's
 * LinearLayout and flags the last one, so only that one shows its divider.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.entity.ViewModel;
import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.OrderFoodListViewModel;
import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.ZysOrderDetailListEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * Holds mixed ViewModel entries; getItemViewType reads each entry's runtime type to choose the
     * holder.
     */
    public List<ViewModel> list = new ArrayList<>();
    private Context mCtx;

    public static final int ORDER_DETAILS_HEADER_INFO = 0;
    public static final int ORDER_DETAILS_FOOD_LIST_INFO = 1;

    public OrderDetailAdapter(Context mCtx) {
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ORDER_DETAILS_FOOD_LIST_INFO:
                return createOrderDetailFoodListViewModel(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ORDER_DETAILS_FOOD_LIST_INFO:
                this.bindFoodListViewHolder((OrderDetailFoodListViewHolder) holder, (OrderFoodListViewModel) list.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any model other than OrderFoodListViewModel gets type -1, which neither
        // onCreateViewHolder nor onBindViewHolder handles.
        if (list.get(position) instanceof OrderFoodListViewModel) {
            return ORDER_DETAILS_FOOD_LIST_INFO;
        } else {
            return -1;
        }
    }

    private void bindFoodListViewHolder(OrderDetailFoodListViewHolder holder, OrderFoodListViewModel model, int position) {
        List<ZysOrderDetailListEntity> orderlsit = model.orderResult1;
        int count = 0;
        // count tracks the index so only the final dish is flagged as last. With three dishes,
        // indexes 0 and 1 pass false and index 2 passes true.
        for (ZysOrderDetailListEntity en : orderlsit) {
            OrderItemView itemView = new OrderItemView(holder.linearLayout.getContext());
            if (count == orderlsit.size() - 1) {
                itemView.addDetail(en, true);
            } else {
                itemView.addDetail(en, false);
            }
            holder.linearLayout.addView(itemView);
            count++;
        }
    }

    private OrderDetailFoodListViewHolder createOrderDetailFoodListViewModel(ViewGroup viewGroup) {
        // The inflated layout supplies the LinearLayout (id linear) that receives the
        // OrderItemView rows.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_linerlayout, viewGroup, false);
        OrderDetailFoodListViewHolder viewHolder = new OrderDetailFoodListViewHolder(view);
        return viewHolder;
    }
}
