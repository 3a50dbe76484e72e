/*
 * A RecyclerView adapter that lists ranked shops, where each row can expand to show a breakdown.
 * The type given at construction picks the breakdown. Type 0 builds five fixed payment-channel
 * rows from the shop's own fields; any other value uses the shop's dinnerDataRankRes. isPriceData
 * switches both the shop line and the breakdown between amounts and counts. Open or closed state
 * is stored in the entity's isOpen field, so it survives rebinding and recycling.
 */
package com.syvotro.android.boot.operate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.operate.dto.DinnerDataRankResDto;
import com.syvotro.android.boot.operate.entity.DinnerDataRankResEntity;
import com.syvotro.android.boot.operate.entity.ReportDataAnalysisResEntity;

import java.util.ArrayList;
import java.util.List;

public class SalesAnalysisAdapter extends RecyclerView.Adapter {

    /**
     * Filled directly by callers, who must notify the adapter afterwards.
     */
    public List<ReportDataAnalysisResEntity> list = new ArrayList<>();
    private int type;
    /**
     * Read at bind time, so a change takes effect only after the caller triggers a rebind.
     */
    public boolean isPriceData = false;

    public SalesAnalysisAdapter(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_rank, parent, false);
        return new SalesAnalysisAdapter.SalesAnalysisHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SalesAnalysisHolder viewHolder = (SalesAnalysisHolder) holder;
        ReportDataAnalysisResEntity entity = list.get(position);
        // Visibility is reset on every bind because holders are recycled. Without this, a reused
        // row that once showed an index would keep its icon hidden.
        viewHolder.iv_item_rank_icon.setVisibility(View.VISIBLE);
        viewHolder.tv_item_rank_index.setVisibility(View.GONE);
        // Positions 0 to 2 get medal icons. From position 3 the icon is hidden and a 1-based index
        // is shown, so position 3 shows "4".
        if (position == 0) {
            viewHolder.iv_item_rank_icon.setImageResource(R.mipmap.ic_rank_first);
        } else if (position == 1) {
            viewHolder.iv_item_rank_icon.setImageResource(R.mipmap.ic_rank_second);
        } else if (position == 2) {
            viewHolder.iv_item_rank_icon.setImageResource(R.mipmap.ic_rank_third);
        } else {
            viewHolder.iv_item_rank_icon.setVisibility(View.INVISIBLE);
            viewHolder.tv_item_rank_index.setVisibility(View.VISIBLE);
            viewHolder.tv_item_rank_index.setText((position + 1) + "");
        }
        viewHolder.tv_item_rank_shop_name.setText(entity.shopName);
        // In price mode, for example, 250000 shows "¥2,500.00"; otherwise the count with the 笔
        // suffix.
        viewHolder.tv_item_rank_shop_detail.setText(isPriceData ? String.format("¥%,.2f", entity.collectedAmount.doubleValue() / 100d) : (entity.collectedNum + "笔"));
        if (entity.retailEnable) {
            viewHolder.tv_item_rank_canteen_tag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_item_rank_canteen_tag.setVisibility(View.GONE);
        }
        viewHolder.iv_item_rank_arrow.setImageResource(entity.isOpen ? R.mipmap.ic_right_unfold : R.mipmap.ic_right_blue);
        // Breakdown views are cleared first because a recycled holder still carries the previous
        // row's children.
        viewHolder.ll_bottom.removeAllViews();
        // This local list shadows the adapter's field of the same name.
        List<DinnerDataRankResEntity> list = new ArrayList<>();
        // Type 0 turns the shop's five channel totals into breakdown entries, in the same channel
        // order as the pie chart.
        if (type == 0) {
            DinnerDataRankResDto dto = new DinnerDataRankResDto();
            dto.dinnerName = "支付宝";
            dto.collectedNum = entity.alipayNum;
            dto.collectedAmount = entity.alipayAmount;
            list.add(new DinnerDataRankResEntity(dto));
            DinnerDataRankResDto dto2 = new DinnerDataRankResDto();
            dto2.dinnerName = "微信";
            dto2.collectedNum = entity.weChatNum;
            dto2.collectedAmount = entity.weChatAmount;
            list.add(new DinnerDataRankResEntity(dto2));
            DinnerDataRankResDto dto3 = new DinnerDataRankResDto();
            dto3.dinnerName = "账户";
            dto3.collectedNum = entity.wallteNum;
            dto3.collectedAmount = entity.wallteAmount;
            list.add(new DinnerDataRankResEntity(dto3));
            DinnerDataRankResDto dto4 = new DinnerDataRankResDto();
            dto4.dinnerName = "翼支付";
            dto4.collectedNum = entity.bestNum;
            dto4.collectedAmount = entity.bestAmount;
            list.add(new DinnerDataRankResEntity(dto4));
            DinnerDataRankResDto dto5 = new DinnerDataRankResDto();
            dto5.dinnerName = "现金";
            dto5.collectedNum = entity.cashNum;
            dto5.collectedAmount = entity.cashAmount;
            list.add(new DinnerDataRankResEntity(dto5));
        } else {
            list.addAll(entity.dinnerDataRankRes);
        }
        for (DinnerDataRankResEntity entity1 : list) {
            // One ShopItemView per breakdown entry, formatted as an amount or a count by
            // isPriceData.
            ShopItemView view = new ShopItemView(viewHolder.ll_bottom.getContext());
            view.addDetail(entity1, isPriceData);
            viewHolder.ll_bottom.addView(view);
        }
        viewHolder.ll_bottom.setVisibility(entity.isOpen ? View.VISIBLE : View.GONE);
        // Clicking the top area flips isOpen on the entity, and notifyItemChanged rebinds this row
        // so the arrow and breakdown follow.
        viewHolder.cl_top.setOnClickListener(v -> {
            entity.isOpen = !entity.isOpen;
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per holder, so binds do not repeat findViewById.
     */
    public class SalesAnalysisHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout cl_top;
        public ImageView iv_item_rank_icon, iv_item_rank_arrow;
        public TextView tv_item_rank_index, tv_item_rank_shop_name, tv_item_rank_shop_detail, tv_item_rank_canteen_tag;
        public LinearLayout ll_bottom;

        public SalesAnalysisHolder(@NonNull View itemView) {
            super(itemView);
            cl_top = itemView.findViewById(R.id.cl_item_rank_top);
            iv_item_rank_icon = itemView.findViewById(R.id.iv_item_rank_icon);
            tv_item_rank_index = itemView.findViewById(R.id.tv_item_rank_index);
            tv_item_rank_shop_name = itemView.findViewById(R.id.tv_item_rank_shop_name);
            tv_item_rank_canteen_tag = itemView.findViewById(R.id.tv_item_rank_canteen_tag);
            tv_item_rank_shop_detail = itemView.findViewById(R.id.tv_item_rank_shop_detail);
            iv_item_rank_arrow = itemView.findViewById(R.id.iv_item_rank_arrow);
            ll_bottom = itemView.findViewById(R.id.ll_item_rank_bottom);
        }
    }
}
