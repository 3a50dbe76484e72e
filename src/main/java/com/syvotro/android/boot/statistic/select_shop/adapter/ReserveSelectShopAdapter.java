/*
 * RecyclerView adapter that shows one row per shop, or a single placeholder row when the list is
 * empty. It copies the given list and keeps its own selected shop for highlighting. On a row click
 * it updates that selection, forwards the shop to the optional listener and rebinds every row so
 * only the clicked one shows as selected.
 */
package com.syvotro.android.boot.statistic.select_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 选择食堂　adapter
 */
public class ReserveSelectShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * A private copy, so later changes to the caller's list don't reach the adapter.
     */
    private List<ShopDataDto> datalist = new ArrayList<>();
    private ShopDataDto selectedShop;

    private OnShopClickListener onShopClickListener;

    private static final int EMPTY_LAYOUT = 0;
    private static final int NORMAL_LAYOUT = 1;

    /**
     * initialFoodList must be non-null because addAll is called on it; selectedShop may be null.
     */
    public ReserveSelectShopAdapter(Context context, List<ShopDataDto> initialFoodList, ShopDataDto selectedShop) {
        this.context = context;
        this.datalist.addAll(initialFoodList);
        this.selectedShop = selectedShop;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only yields these two types, so one case always matches and holder is
        // set.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case EMPTY_LAYOUT:
                holder = createEmptyLayoutViewHolder(viewGroup);
                break;
            case NORMAL_LAYOUT:
                holder = createHomeShopViewHolder(viewGroup);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case EMPTY_LAYOUT:
                // The binder ignores the model argument, so null is passed.
                bindEmptyLayoutViewHolder((EmptyLayoutViewHolder) viewHolder, null, position);
                break;
            case NORMAL_LAYOUT:
                bindOrderPagerViewHolder((ReserveSelectShopHolder) viewHolder, position);
                break;
        }
    }

    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder viewHolder, EmptyLayoutViewModel emptyModel, int position) {
        viewHolder.mTvMessage.setText("暂无食堂");
    }

    private ReserveSelectShopHolder createHomeShopViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reserve_select_shop, viewGroup, false);
        return new ReserveSelectShopHolder(view);
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_empty_view, viewGroup, false);
        return new EmptyLayoutViewHolder(view);
    }

    private void bindOrderPagerViewHolder(@NonNull ReserveSelectShopHolder viewHolder, int position) {
        ShopDataDto dto = datalist.get(position);
        viewHolder.name.setText(dto.shopName);

        // The highlight compares by equals against the adapter's own selection, so a row counts as
        // selected whenever ShopDataDto.equals says so.
        viewHolder.name.setSelected(selectedShop != null && selectedShop.equals(dto));
        viewHolder.name.setOnClickListener(view -> {
            selectedShop = dto;
            if (onShopClickListener != null) {
                onShopClickListener.onShopClick(dto);
            }
            // A full rebind clears the previous row's selected state; notifying only the clicked
            // row would leave the old one highlighted.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder shows, e.g. 0 shops gives count
        // 1, while 3 shops give count 3.
        if (datalist.size() == 0) {
            return 1;
        } else {
            return datalist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position.
        if (datalist.size() == 0) {
            return EMPTY_LAYOUT;
        } else {
            return NORMAL_LAYOUT;
        }
    }
    /**
     * Optional; the click handler checks for null before calling it.
     */
    public void setOnShopClickListener(OnShopClickListener onShopClickListener) {
        this.onShopClickListener = onShopClickListener;
    }


    public interface OnShopClickListener {
        void onShopClick(ShopDataDto shopDataDto);
    }
}
