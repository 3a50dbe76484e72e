/*
 * Shows a list of Storage entries as RecyclerView rows and reports row clicks through an
 * OnStorageClickListener. The caller fills the public list and sets the listener. The canLock
 * flag, fixed at construction, decides whether locked entries get the lock color and checking
 * label, and whether they can be clicked. The first holder created supplies the default name color
 * that normal rows are reset to when a holder is reused.
 */
package com.syvotro.android.boot.inventory_query.get_storage;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.entity.Storage;
import com.syvotro.android.boot.inventory_query.entity.StorageStatus;
import com.melvenex.canteen.activity.singleton.Activities;

import java.util.ArrayList;
import java.util.List;

public class StorageListAdapter extends RecyclerView.Adapter {

    /**
     * Backing data read directly by getItemCount and onBindViewHolder; whoever changes it has to
     * notify the adapter for rows to refresh.
     */
    public List<Storage> list = new ArrayList<>();

    private boolean canLock;

    private OnStorageClickListener storageClickListener;

    private ColorStateList defaultNameColor;

    public StorageListAdapter(boolean canLock) {
        this.canLock = canLock;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_select_item_layout, parent, false);
        StorageViewHolder viewHolder = new StorageViewHolder(view);
        // Captured once, from the first inflated row, so a recycled holder that last showed the
        // lock color can be restored for a normal entry.
        if (defaultNameColor == null) {
            defaultNameColor = viewHolder.storeSelectItemName.getTextColors();
        }
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StorageViewHolder viewHolder = (StorageViewHolder) holder;
        Storage storage = list.get(position);
        if (storage.storageStatus == StorageStatus.NONAL){
            viewHolder.storeSelectItemName.setText(storage.name);
            viewHolder.storeSelectItemName.setTextColor(defaultNameColor);
            viewHolder.storeSelectItemChecking.setVisibility(View.GONE);
        }else if (storage.storageStatus == StorageStatus.LOCK){
            viewHolder.storeSelectItemName.setText(storage.name);
            if (canLock){
                viewHolder.storeSelectItemName.setTextColor(Activities.getInstance().getContext().getResources().getColor(R.color.storage_lock_text_color));
                viewHolder.storeSelectItemChecking.setVisibility(View.VISIBLE);
            }else {
                viewHolder.storeSelectItemChecking.setVisibility(View.GONE);
            }
        }
        // The listener is read at click time, so one set after binding still receives clicks.
        // getAdapterPosition reports the row's current position, not the position it was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (storageClickListener != null){
                    // With canLock, only NONAL entries report clicks, so locked rows cannot be
                    // picked; without it, every row reports its click.
                    if (canLock){
                        if (storage.storageStatus == StorageStatus.NONAL){
                            storageClickListener.clickOrder(holder.getAdapterPosition());
                        }
                    }else {
                        storageClickListener.clickOrder(holder.getAdapterPosition());
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnStorageClickListener(OnStorageClickListener storageClickListener) {
        this.storageClickListener = storageClickListener;
    }
}
