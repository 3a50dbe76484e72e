/*
 * Shows selectable query-type rows in a RecyclerView and highlights the row whose type equals the
 * current one. A click on a different type stores it and passes it to every registered
 * OnTypeChangeListener. It then redraws all rows so the highlight moves. The rows, the listeners
 * and the current type are public state that callers fill.
 */
package com.syvotro.android.boot.inventory_query.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.QueryType;

import java.util.ArrayList;
import java.util.List;

public class QueryTypeAdapter extends RecyclerView.Adapter<QueryTypeHolder> {
    public List<QueryTypeModel> data = new ArrayList<>();
    public List<OnTypeChangeListener> typeChangeListenerList = new ArrayList<>();
    /**
     * Starts as INVENTORY, so a row with that type is highlighted before any click, and clicking
     * that row first fires nothing.
     */
    public QueryType currentOrderType = QueryType.INVENTORY;

    @NonNull
    @Override
    public QueryTypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mLayoutInflater.inflate(R.layout.adapter_item_inventory_query_type, viewGroup, false);
        return new QueryTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final QueryTypeHolder moduleViewHolder, final int i) {
        bindModuleViewHolder(moduleViewHolder, i);
    }

    private void bindModuleViewHolder(@NonNull final QueryTypeHolder moduleViewHolder, final int i) {
        QueryTypeModel model = data.get(i);
        moduleViewHolder.name.setText(model.getName());
        moduleViewHolder.name.setBackgroundResource(model.getIconDrawable());
        moduleViewHolder.name.setSelected(currentOrderType == model.getOrderType());
        moduleViewHolder.itemView.setOnClickListener(v -> {
            if (currentOrderType != model.getOrderType()) {
                currentOrderType = model.getOrderType();
                // Listeners run before the redraw and see the new type. A listener that adds or
                // removes listeners here makes the ArrayList iterator throw
                // ConcurrentModificationException.
                for (OnTypeChangeListener orderTypeChangeListener : typeChangeListenerList) {
                    orderTypeChangeListener.onTypeChange(currentOrderType);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends without notifying the adapter, so rows added after the list is shown need a separate
     * notify call before they appear.
     */
    public void addOrderType(QueryTypeModel orderModel) {
        data.add(orderModel);
    }

    public void addOnTypeChangeListener(OnTypeChangeListener orderTypeChangeListener) {
        typeChangeListenerList.add(orderTypeChangeListener);
    }

    public void removeOnTypeChangeListener(OnTypeChangeListener orderTypeChangeListener) {
        typeChangeListenerList.remove(orderTypeChangeListener);
    }
}
