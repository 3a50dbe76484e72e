/*
 * Shows each DetailComplexViewModel in list as one hint/content cell, always inflated from the
 * same layout whatever the view type. onCreateViewHolder builds a DetailComplexViewHolder and
 * onBindViewHolder casts the holder back to that class. GeneralDetailAdapter fills list before
 * attaching this adapter, and getItemCount reads its size.
 */
package com.syvotro.android.boot.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

import java.util.ArrayList;
import java.util.List;

public class DetailComplexAdapter extends RecyclerView.Adapter {

    public List<DetailComplexViewModel> list = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSimpleBigViewHolder(parent);
    }

    private DetailComplexViewHolder createSimpleBigViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_general_complex_detail_layout, parent, false);
        DetailComplexViewHolder viewHolder = new DetailComplexViewHolder(root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSimpleSmallViewHolder((DetailComplexViewHolder)holder,position);
    }

    private void bindSimpleSmallViewHolder(@NonNull DetailComplexViewHolder viewHolder, int position){
        DetailComplexViewModel viewModel = list.get(position);
        viewHolder.hint.setText(viewModel.hint);
        // A dash replaces the content only when the hint is non-empty; if both are empty, the
        // content is passed through as it is, whether null or "".
        if((!TextUtils.isEmpty(viewModel.hint))&&(TextUtils.isEmpty(viewModel.content))){
            viewHolder.content.setText("--");
        }else{
            viewHolder.content.setText(viewModel.content);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
