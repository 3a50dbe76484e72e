/*
 * Renders a mixed list of detail rows and picks each row's layout from the runtime class of its
 * item. getItemViewType maps a GeneralDetailSimpleViewModel to 1 or 2 by its isBig flag and a
 * GeneralDetailComplexViewModel to 3. RecyclerView passes that type to onCreateViewHolder, which
 * inflates the matching layout, and onBindViewHolder recomputes the type to cast the holder and
 * item the same way. Complex rows hold their own RecyclerView, filled by a fresh
 * DetailComplexAdapter in a two-column grid, and only that grid uses the stored context.
 */
package com.syvotro.android.boot.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

import java.util.ArrayList;
import java.util.List;

public class GeneralDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * View-type codes; getItemViewType returns the literals 1, 2 and 3, so these values must stay
     * in step with it.
     */
    private final static int SimpleSmallView = 1;
    private final static int SimpleBigView = 2;
    private final static int ComplexView = 3;
    /**
     * Items in display order; anything other than the two view-model classes gets view type -1.
     */
    public List<Object> list = new ArrayList<>();

    public GeneralDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SimpleSmallView:
                return createSimpleSmallViewHolder(parent);
            case SimpleBigView:
                return createSimpleBigViewHolder(parent);
            case ComplexView:
                return createComplexViewHolder(parent);
        }
        // Reached for any type outside 1 to 3, such as the -1 that getItemViewType gives an
        // unrecognised item.
        return null;
    }

    private GeneralDetailSimpleViewHolder createSimpleSmallViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_general_detail_simple_small_layout, parent, false);
        GeneralDetailSimpleViewHolder viewHolder = new GeneralDetailSimpleViewHolder(root);
        return viewHolder;
    }

    private GeneralDetailSimpleViewHolder createSimpleBigViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_general_detail_simple_big_layout, parent, false);
        GeneralDetailSimpleViewHolder viewHolder = new GeneralDetailSimpleViewHolder(root);
        return viewHolder;
    }

    private GeneralDetailComplexViewHolder createComplexViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_general_detail_complex_layout, parent, false);
        GeneralDetailComplexViewHolder viewHolder = new GeneralDetailComplexViewHolder(root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView supplies a holder created for this same type, so each cast below matches
        // the holder's class; for -1 no case runs and nothing is bound.
        int type = getItemViewType(position);
        switch (type) {
            case SimpleSmallView:
                bindSimpleSmallViewHolder((GeneralDetailSimpleViewHolder) holder, position);
                break;
            case SimpleBigView:
                bindSimpleBigViewHolder((GeneralDetailSimpleViewHolder) holder, position);
                break;
            case ComplexView:
                bindComplexViewHolder((GeneralDetailComplexViewHolder) holder, position);
                break;
        }
    }

    private void bindSimpleSmallViewHolder(@NonNull GeneralDetailSimpleViewHolder viewHolder, int position) {
        GeneralDetailSimpleViewModel viewModel = (GeneralDetailSimpleViewModel) list.get(position);
        viewHolder.hint.setText(viewModel.hint);
        // TextUtils.isEmpty treats null and "" alike, so both show a dash here, whatever the hint
        // holds.
        if(TextUtils.isEmpty(viewModel.content)){
            viewHolder.content.setText("--");
        }else{
            viewHolder.content.setText(viewModel.content);
        }
    }

    private void bindSimpleBigViewHolder(@NonNull GeneralDetailSimpleViewHolder viewHolder, int position) {
        GeneralDetailSimpleViewModel viewModel = (GeneralDetailSimpleViewModel) list.get(position);
        viewHolder.hint.setText(viewModel.hint);
        if(TextUtils.isEmpty(viewModel.content)){
            viewHolder.content.setText("--");
        }else{
            viewHolder.content.setText(viewModel.content);
        }
    }

    private void bindComplexViewHolder(@NonNull GeneralDetailComplexViewHolder viewHolder, int position) {
        GeneralDetailComplexViewModel viewModel = (GeneralDetailComplexViewModel) list.get(position);
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // item's cells; a null contentList makes addAll throw.
        DetailComplexAdapter adapter = new DetailComplexAdapter();
        adapter.list.addAll(viewModel.contentList);
        // Two columns laid out vertically: five cells, for example, fill three rows, and the last
        // row holds one cell.
        viewHolder.contentRecycler.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        viewHolder.contentRecycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isBig true gives 2 (big layout); false gives 1 (small layout).
        if (list.get(position) instanceof GeneralDetailSimpleViewModel) {
            return ((GeneralDetailSimpleViewModel) list.get(position)).isBig ? 2 : 1;
        }
        if (list.get(position) instanceof GeneralDetailComplexViewModel) {
            return 3;
        }
        // Any other class reaches here, and so does null, since instanceof is false for null.
        return -1;
    }
}
