/*
 * Shows host meal orders in a RecyclerView, or a single placeholder row with a fixed message when
 * there are none. getItemCount and getItemViewType both check whether datalist is empty, so the
 * two view types never mix in one list. onCreateViewHolder inflates the layout for each type, and
 * onBindViewHolder casts the holder to match that type. Callers fill the public datalist directly
 * and set a click listener that receives the tapped order.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HostMealOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private static final int EMPTY_LAYOUT = 0;
    private static final int NORMAL_LAYOUT = 1;

    private OnHostMealOrderClickListener clickListener;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read on every count, type and bind call, so changes made by callers only show after the
     * RecyclerView is notified.
     */
    public List<HostMealOrder> datalist = new ArrayList<>();

    public HostMealOrderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        switch (getItemViewType(position)) {
            case NORMAL_LAYOUT:
                // The cast holds because NORMAL_LAYOUT rows are always created by
                // createHomeShopViewHolder.
                bindOrderPagerViewHolder((HostMealOrderHolder) holder, position);
                break;
            case EMPTY_LAYOUT:
                bindEmptyLayoutViewHolder((EmptyLayoutViewHolder) holder, null, position);
                break;
        }
    }

    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder holder, EmptyLayoutViewModel viewModel, int viewType) {
        // The placeholder text is fixed and does not depend on the view model or position passed
        // in.
        holder.mTvMessage.setText("暂无订单");
    }

    private HostMealOrderHolder createHomeShopViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_host_meal_order_adapter, parent, false);
        return new HostMealOrderHolder(v);
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_empty_view, parent, false);
        return new EmptyLayoutViewHolder(v);
    }

    private void bindOrderPagerViewHolder(@NonNull HostMealOrderHolder holder, int position) {
        HostMealOrder order = datalist.get(position);
        // The supplier user name is followed by two spaces, then the room name and dinner name
        // with no separator, e.g. "A", "R1", "Lunch" gives "A  R1Lunch".
        holder.name.setText(String.format("%s  %s%s", order.supplierUserName, order.shopRoomName, order.dinnerName));
        holder.status.setText(getOrderStatus(order.entertainOrderStatus));
        // Hides the divider only on the last row: with 3 orders, position 2 >= 2 gives INVISIBLE,
        // which keeps the row height unlike GONE.
        holder.line.setVisibility(position >= datalist.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // The listener is looked up at click time, so one set after binding is still used; the
        // order is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if(clickListener != null){
                clickListener.onOrderClick(order);
            }
        });
    }

    // An empty list still shows one placeholder row
    @Override
    public int getItemCount() {
        if (datalist.size() == 0) {
            return 1;
        }
        return datalist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount, which reports one row for an empty list, so that row gets
        // the placeholder layout.
        if (datalist.size() == 0) {
            return EMPTY_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    public void setOnRoomsOrderClickListener(OnHostMealOrderClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Maps entertainOrderStatus codes -1, 1, 2 and 3 to display labels; any other code gives an
     * empty string.
     */
    public String getOrderStatus(int orderStatus) {
        String result = "";

        switch (orderStatus) {
            case -1:
                result = "已取消";
                break;
            case 1:
                result = "已预订";
                break;
            case 2:
                result = "已完结";
                break;
            case 3:
                result = "挂账";
                break;
        }

        return result;
    }
}
