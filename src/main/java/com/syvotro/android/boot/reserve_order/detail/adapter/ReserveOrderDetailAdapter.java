/*
 * Renders a flat list of ViewModel rows in three layouts: label-and-value lines, lines of up to
 * three columns, and blank lines. getItemViewType picks a layout code from each item's class, and
 * onCreateViewHolder inflates the matching layout into its holder. onBindViewHolder casts holder
 * and item by that same code and copies the strings into the TextViews. The list field is filled
 * by the owning screen, which must call a notify method afterwards because the adapter does not
 * watch the list.
 */
package com.syvotro.android.boot.reserve_order.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.entity.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReserveOrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * These codes only need to be distinct; the same three values drive getItemViewType and both
     * switches.
     */
    private static final int NORMAL = 1;
    private static final int PROPORTION = 2;
    private static final int EMPTY_LINE = 3;

    /**
     * Items are shown in list order, and changes appear only after the caller notifies the
     * adapter.
     */
    public List<ViewModel> list = new ArrayList<>();
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL:
                return createNormalViewHolder(parent);
            case PROPORTION:
                return createProportionViewHolder(parent);
            case EMPTY_LINE:
                return createEmptyLineViewHolder(parent);
            // getItemViewType returns only the three codes above, so this branch is not reached.
            default:
                return null;
        }
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView add the view itself while still applying
     * the parent's layout params.
     */
    private RecyclerView.ViewHolder createEmptyLineViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reserve_order_detail_empty_line, parent, false);
        return new EmptyLineViewHolder(view);
    }

    private RecyclerView.ViewHolder createProportionViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reserve_order_detail_proportion_line, parent, false);
        return new ProportionLineViewHolder(view);
    }

    private NormalLineViewHolder createNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reserve_order_detail_normal_line, parent, false);
        return new NormalLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, so the casts below match the holder
        // onCreateViewHolder built for that same code.
        switch (getItemViewType(position)) {
            case NORMAL:
                bindNormalViewHolder((NormalLineViewHolder) holder, (NormalLineViewModel) list.get(position), position);
                break;
            case PROPORTION:
                bindProportionViewHolder((ProportionLineViewHolder) holder, (ProportionLineViewModel) list.get(position), position);
                break;
            case EMPTY_LINE:
                bindImageViewHolder((EmptyLineViewHolder) holder, (EmptyLineViewModel) list.get(position), position);
                break;
            default:
                break;
        }
    }

    /**
     * All three columns are written on every bind because holders are reused and would otherwise
     * keep an earlier row's text.
     */
    private void bindProportionViewHolder(ProportionLineViewHolder holder, ProportionLineViewModel viewModel, int position) {
        holder.left.setText(viewModel.left);
        // A null or empty middle clears the view's text.
        if (!TextUtils.isEmpty(viewModel.middle)) {
            holder.middle.setText(viewModel.middle);
        } else {
            holder.middle.setText("");
        }
        holder.right.setText(viewModel.right);
    }

    /**
     * Blank rows carry no data, so binding does nothing.
     */
    private void bindImageViewHolder(EmptyLineViewHolder holder, EmptyLineViewModel viewModel, int position) { }

    private void bindNormalViewHolder(NormalLineViewHolder holder, NormalLineViewModel viewModel, int position) {
        holder.hint.setText(viewModel.label);
        // Example: value null or "" shows "--", while value "3" shows "3".
        holder.content.setText(TextUtils.isEmpty(viewModel.value) ? "--" : viewModel.value);
    }

    @Override
    public int getItemViewType(int position) {
        Object o = list.get(position);
        if (o instanceof NormalLineViewModel){
            return NORMAL;
        } else if (o instanceof ProportionLineViewModel) {
            return PROPORTION;
        } else if (o instanceof EmptyLineViewModel) {
            return EMPTY_LINE;
        }
        // Any ViewModel subclass not matched above also maps to EMPTY_LINE.
        return EMPTY_LINE;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
