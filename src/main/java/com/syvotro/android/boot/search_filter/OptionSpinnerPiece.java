/*
 * Shows a filter's choices in a height-capped list and reports taps by position. onCreateView puts
 * a LinearLayoutManager and the inner adapter on option_recycler. The adapter reads options and
 * selectedIndex, both fixed at construction, so showing a different current choice needs a new
 * piece.
 */
package com.syvotro.android.boot.search_filter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;

import java.util.List;

/**
 * Drop-down list of a filter's choices with the current one marked. A tap on a choice hands its
 * position to the callback; the caller closes the drop-down.
 */
public class OptionSpinnerPiece extends GuiPiece {
    private final List<OptionItem> options;
    /**
     * Position in options drawn as current; a value outside 0 to size - 1, such as -1, marks no
     * row.
     */
    private final int selectedIndex;
    private final FilterCallback callback;

    public OptionSpinnerPiece(List<OptionItem> options, int selectedIndex, FilterCallback callback) {
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public int layout() {
        return R.layout.option_piece;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        // view is the inflated option_piece layout, which is why this lookup follows
        // super.onCreateView.
        MaxHeightRecyclerView recycler = view.findViewById(R.id.option_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new OptionAdapter());
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches rows itself.
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_item, parent, false);
            // An empty anonymous holder is enough, since the rows' views are looked up by id at
            // bind time.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.option_item_name);
            View check = holder.itemView.findViewById(R.id.option_item_check);
            // Example: with selectedIndex 2, only the third row gets the blue text and the visible
            // check; every other row keeps its check INVISIBLE, so all rows share one width.
            boolean selected = position == selectedIndex;
            name.setText(options.get(position).getName());
            name.setTextColor(Color.parseColor(selected ? "#488DFB" : "#333333"));
            check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The position is read when the tap happens, not captured at bind time, so the
            // callback gets the row's current place; it can be NO_POSITION (-1) while the row is
            // being removed.
            holder.itemView.setOnClickListener(v -> callback.onFilterChanged(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
