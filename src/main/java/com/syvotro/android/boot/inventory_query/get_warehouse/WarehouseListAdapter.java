/*
 * Binds a list of warehouses to RecyclerView rows and reports row taps. Rows with status 1 use the
 * layout's default name color and hide the checking label. For status 2, when the adapter was
 * built with side true, the name takes the lock color, the checking label is shown and the row
 * ignores taps. When side is false, every row forwards taps to the listener regardless of status.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.entity.Warehouse;
import com.melvenex.canteen.activity.singleton.Activities;

import java.util.ArrayList;
import java.util.List;

public class WarehouseListAdapter extends RecyclerView.Adapter {
    /**
     * Public and read directly by getItemCount and onBindViewHolder. Callers who change its
     * contents must call the adapter's notify methods themselves.
     */
    public List<Warehouse> list=new ArrayList<>();
    private OnWarehouseClickListener warehouseClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_select_item_layout, parent,false);
        WarehouseViewHolder warehouseViewHolder = new WarehouseViewHolder(view);
        // Captures the inflated layout's original name colors once. Status-1 rows can then be
        // reset to them after a recycled holder was tinted with the lock color.
        if (defaultNameColors == null) {
            defaultNameColors = warehouseViewHolder.storeSelectItemName.getTextColors();
        }
        return warehouseViewHolder;
    }

    /**
     * side is stored as canLock, which decides whether status-2 rows are shown locked and blocked
     * from taps.
     */
    public WarehouseListAdapter(boolean side) {
        canLock=side;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        WarehouseViewHolder warehouseViewHolder=(WarehouseViewHolder)holder;
        final Warehouse warehouse=list.get(i);
        // Rows with any status other than 1 or 2 keep whatever text, color and label visibility
        // the recycled holder last had.
        if (warehouse.warehouseStatus.byteValue() == 1){
            warehouseViewHolder.storeSelectItemName.setText(warehouse.warehouseName);
            warehouseViewHolder.storeSelectItemName.setTextColor(defaultNameColors);
            warehouseViewHolder.storeSelectItemChecking.setVisibility(View.GONE);
        }else if (warehouse.warehouseStatus.byteValue() == 2){
            warehouseViewHolder.storeSelectItemName.setText(warehouse.warehouseName);
            if (canLock==true){
                warehouseViewHolder.storeSelectItemName.setTextColor(Activities.getInstance().getContext().getResources().getColor(R.color.storage_lock_text_color));
                warehouseViewHolder.storeSelectItemChecking.setVisibility(View.VISIBLE);
            }else {
                warehouseViewHolder.storeSelectItemChecking.setVisibility(View.GONE);
            }

        }
        // A new click listener is set on each bind. It reads the position at click time through
        // getAdapterPosition rather than the bound index i, so it stays current after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (warehouseClickListener!=null){
                    // With canLock on, only status-1 rows report clicks, so locked status-2 rows
                    // do nothing when tapped.
                    if (canLock==true){
                        if (warehouse.warehouseStatus.byteValue() == 1){
                            warehouseClickListener.clickOrder(holder.getAdapterPosition());
                        }
                    }else {
                            warehouseClickListener.clickOrder(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    
    public void setOnWarehouseClickListener(OnWarehouseClickListener warehouseClickListener) {
        this.warehouseClickListener = warehouseClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Set only by the constructor and fixed for the adapter's lifetime.
     */
    private boolean canLock;

    /**
     * Null until the first holder is created. After that it is shared by every row.
     */
    private ColorStateList defaultNameColors;
}
