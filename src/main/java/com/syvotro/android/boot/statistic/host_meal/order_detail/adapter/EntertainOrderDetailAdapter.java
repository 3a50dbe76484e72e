/*
 * Shows an order's details as label/value rows in a RecyclerView, using the public datalist of
 * EntertainOrderDetailModel. When datalist is empty, getItemCount reports one row and
 * getItemViewType picks the empty layout, so a placeholder message appears. Each normal row picks
 * one of four displays by checking its model in a fixed order: a click listener gives an icon, the
 * complicated flag gives a wide value, a dish list gives a nested OrderDetailAdapter, and anything
 * else shows the plain value. For dish lists, combo components are folded into their parent
 * combo's text before the nested list is built.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.OrderFoodListViewModel;
import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.ZysOrderDetailListEntity;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewHolder;
import com.syvotro.android.boot.statistic.reserve.adapter.EmptyLayoutViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EntertainOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPTY_LAYOUT = 0;
    private static final int NORMAL_LAYOUT = 1;

    /**
     * Used only to build the nested OrderDetailAdapter and its LinearLayoutManager for dish-list
     * rows.
     */
    public Context context;
    /**
     * Callers fill this list directly; an empty list turns the whole adapter into a single
     * placeholder row.
     */
    public List<EntertainOrderDetailModel> datalist = new ArrayList<>();

    public EntertainOrderDetailAdapter(Context context) {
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
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type depends only on whether datalist is empty, so the empty case never reaches
        // datalist.get below.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case EMPTY_LAYOUT:
                // No view model is needed here; the binder only sets a fixed message.
                this.bindEmptyLayoutViewHolder((EmptyLayoutViewHolder) holder, null, position);
                break;
            case NORMAL_LAYOUT:
                this.bindOrderPagerViewHolder((EntertainOrderDetailHolder) holder, position);
                break;
        }
    }


    private void bindEmptyLayoutViewHolder(EmptyLayoutViewHolder holder, EmptyLayoutViewModel viewModel, int position) {
        // Fixed placeholder text meaning "no content yet".
        holder.mTvMessage.setText("暂无内容");
    }

    private EntertainOrderDetailHolder createHomeShopViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_entertain_order_detail, viewGroup, false);
        EntertainOrderDetailHolder viewHolder = new EntertainOrderDetailHolder(view);
        return viewHolder;
    }

    private EmptyLayoutViewHolder createEmptyLayoutViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_empty_view, viewGroup, false);
        EmptyLayoutViewHolder viewHolder = new EmptyLayoutViewHolder(view);
        return viewHolder;
    }

    private void bindOrderPagerViewHolder(@NonNull EntertainOrderDetailHolder holder, int position) {
        // The position indexes datalist directly; this holds because NORMAL_LAYOUT is only
        // returned when datalist has items.
        EntertainOrderDetailModel model = datalist.get(position);
        holder.hint.setText(model.hint);
        // Branch order decides the display: a listener wins over everything else. A model built
        // with complicated set to false and no dish list falls through to the plain branch. Every
        // branch sets visibility on all five optional views because holders are recycled, and an
        // unset view would keep the state of an earlier row.
        if (model.clickListener != null) {
            holder.icon.setImageResource(model.icon);
            holder.icon.setOnClickListener(model.clickListener);
            holder.icon.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.GONE);
            holder.complicatedValue.setVisibility(View.GONE);
            holder.dishRecycler.setVisibility(View.GONE);
        } else if (model.complicated) {
            holder.icon.setVisibility(View.GONE);
            holder.dishRecycler.setVisibility(View.GONE);
            // An empty complicated value falls back to "--" in the plain value view with the
            // bottom line. A non-empty one goes to the wide view with no line.
            if (TextUtils.isEmpty(model.value)) {
                holder.value.setText("--");
                holder.value.setVisibility(View.VISIBLE);
                holder.complicatedValue.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.complicatedValue.setText(model.value);
                holder.complicatedValue.setVisibility(View.VISIBLE);
                holder.value.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
            }
        } else if (model.dishDtoList != null) {
            // A new nested adapter and list are built on every bind of a dish-list row.
            OrderDetailAdapter mOrderDetailAdapter = new OrderDetailAdapter(context);
            List<ZysOrderDetailListEntity> mzeEntity = model.dishDtoList;
            List<ZysOrderDetailListEntity> comblist = new ArrayList<>();
            // 查找套餐列表
            for (int i = 0; i < mzeEntity.size(); i++) {
                // Entries with foodType 2 are the combos that collect their components' text
                // below.
                if (mzeEntity.get(i).foodType == 2) {
                    comblist.add(mzeEntity.get(i));
                }
            }
            // 去除套餐组成
            List<ZysOrderDetailListEntity> orderlist = new ArrayList<>();
            for (int i = 0; i < mzeEntity.size(); i++) {
                // An entry with a positive foodSetId is a combo component and is not shown as its
                // own row. It must match a combo on both foodId and detailId, so two orders of the
                // same combo stay separate. Each match appends "name(spec) xfoodNum", joined by a
                // full-width comma: for example, "Tea(L) x1，Cake(S) x2".
                if (mzeEntity.get(i).foodSetId > 0) {
                    for (int j = 0; j < comblist.size(); j++) {
                        if (mzeEntity.get(i).foodSetId == comblist.get(j).foodId && mzeEntity.get(i).parentDetailId.equals(comblist.get(j).detailId)) {
                            if (TextUtils.isEmpty(comblist.get(j).comboDetails)) {
                                comblist.get(j).comboDetails = mzeEntity.get(i).foodName + "(" + mzeEntity.get(i).foodSpec + ") x" + mzeEntity.get(i).foodNum;
                            } else {
                                comblist.get(j).comboDetails += "，" + mzeEntity.get(i).foodName + "(" + mzeEntity.get(i).foodSpec + ") x" + mzeEntity.get(i).foodNum;
                            }
                        }
                    }
                } else {
                    // Entries with foodSetId 0 or below, including the combos themselves, become
                    // the visible rows.
                    orderlist.add(mzeEntity.get(i));
                }
            }
            // The rows go into one OrderFoodListViewModel, passed with a zero BigDecimal and an
            // empty string, so the nested adapter has exactly one item.
            OrderFoodListViewModel model1 = new OrderFoodListViewModel(orderlist, new BigDecimal(0),"");
            mOrderDetailAdapter.list.add(model1);
            holder.dishRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.dishRecycler.setAdapter(mOrderDetailAdapter);
            holder.dishRecycler.setVisibility(View.VISIBLE);
            holder.complicatedValue.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.value.setVisibility(View.GONE);
        } else {
            // Plain rows show the value as given, with no "--" fallback and no bottom line.
            holder.value.setText(model.value);
            holder.bottomLine.setVisibility(View.GONE);
            holder.value.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            holder.complicatedValue.setVisibility(View.GONE);
            holder.dishRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one item when empty so the placeholder row has a slot.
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
}
