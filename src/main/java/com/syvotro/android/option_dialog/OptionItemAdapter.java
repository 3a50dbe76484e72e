/*
 * Shows option items as RecyclerView rows and reports taps by adapter position to an
 * OptionItemListener. Callers fill the public items list and set listener. Items is read on each
 * bind and count, and listener on each tap, so changing items needs a notify call on the adapter
 * before the rows redraw.
 */
package com.syvotro.android.option_dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the option dialog; the selected option is drawn in the accent colour.
 */
public class OptionItemAdapter extends RecyclerView.Adapter<OptionItemAdapter.ViewHolder> {
    public final List<OptionItem> items = new ArrayList<>();
    public OptionItemListener listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.option_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        OptionItem item = items.get(position);
        holder.name.setText(item.getName());
        // The colour is set on every bind, either way, because a recycled row may still carry the
        // other colour.
        holder.name.setTextColor(holder.itemView.getResources().getColor(
                item.isSelected() ? R.color.option_dialog_selected_color : R.color.option_dialog_text_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it follows moves made since binding.
                    // RecyclerView gives NO_POSITION (-1) for a row that is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.option_dialog_item_name);
        }
    }
}
