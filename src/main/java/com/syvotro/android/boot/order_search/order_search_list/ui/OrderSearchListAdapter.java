/*
 * RecyclerView adapter that shows search results of one order type, fixed by the query type passed
 * in. Each bind casts the list item to the entity class for that type and copies its create time,
 * status, code and shop or provider name into the shared row layout. Row taps are forwarded to the
 * optional click listener with the row's current position.
 */
package com.syvotro.android.boot.order_search.order_search_list.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.QueryType;
import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.entity.StockIn;
import com.syvotro.android.boot.inventory_query.entity.StockOut;
import com.syvotro.android.boot.utils.CommonUtils;
import com.syvotro.android.boot.utils.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderSearchListAdapter<T> extends RecyclerView.Adapter {
    /**
     * Public and filled by callers. Its elements must be the entity class that matches queryType,
     * or the cast in onBindViewHolder fails.
     */
    public List<T> list=new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OnOrderSearchListClickListener onOrderSearchListClickListener;

    /**
     * Chooses which entity class every list item is cast to and which fields are read.
     */
    private QueryType queryType;

    public OrderSearchListAdapter(QueryType queryType) {
        this.queryType = queryType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.order_search_list_item_layout, parent, false);
        return new OrderSearchListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderSearchListViewHolder orderSearchListViewHolder = (OrderSearchListViewHolder)holder;
        // Defaults shown if queryType matches none of the branches: create time 0, status -1 and
        // empty text.
        String shopOrProviderName = "";
        Long createTime = 0L;
        Byte status = -1;
        String code = "";
        // The cast throws ClassCastException if the list holds a different entity type than
        // queryType implies.
        if (queryType == QueryType.STORAGE_IN) {
            StockIn stockIn = (StockIn) list.get(position);
            createTime = stockIn.createTime;
            status = stockIn.flowStatus;
            code = stockIn.stockInCode;
            shopOrProviderName = stockIn.providerName;
        } else if (queryType == QueryType.STORAGE_OUT) {
            StockOut stockOut = (StockOut) list.get(position);
            createTime = stockOut.createTime;
            status = stockOut.status;
            code = stockOut.stockOutCode;
            shopOrProviderName = stockOut.shopName;
        } else if (queryType == QueryType.PURCHASE_RETURN) {
            ReturnGoodsOrder returnGoodsOrder = (ReturnGoodsOrder) list.get(position);
            createTime = returnGoodsOrder.createTime;
            // The status is turned into a string and parsed as a byte. For example, 2 becomes "2"
            // and then byte 2, but a value outside -128..127 throws NumberFormatException.
            status = Byte.parseByte(""+returnGoodsOrder.status);
            code = returnGoodsOrder.purchaseReturnCode;
            shopOrProviderName = returnGoodsOrder.providerName;
        } else if (queryType == QueryType.OUTSTORAGE_RETURN) {
            ReturnMaterialOrder returnMaterialOrder = (ReturnMaterialOrder) list.get(position);
            createTime = returnMaterialOrder.createTime;
            status = Byte.parseByte(""+returnMaterialOrder.status);
            code = returnMaterialOrder.stockReturnCode;
            shopOrProviderName = returnMaterialOrder.shopName;
        }
        // The status byte is mapped to display text by the utility, and the create time is
        // formatted by the date utility.
        orderSearchListViewHolder.itemDatetime.setText(DateFormatUtils.long2Str(createTime, true));
        orderSearchListViewHolder.itemStatus.setText(CommonUtils.getOrderStatusName(status));
        orderSearchListViewHolder.itemCode.setText(code);
        orderSearchListViewHolder.itemShopOrProvider.setText(shopOrProviderName);
        // A new listener is attached on every bind, replacing the one left by the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOrderSearchListClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows moves. It can be NO_POSITION (-1) if the item was removed and the
                    // layout not yet updated.
                    onOrderSearchListClickListener.clickOrder(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Passing null makes row taps do nothing.
     */
    public void setOnOrderSearchListClickListener(OnOrderSearchListClickListener listener) {
        onOrderSearchListClickListener = listener;
    }
}
