/*
 * Shows each shop in the public list as a checkbox labelled with the shop's name and checked from
 * its selection flag. The owner fills the list and triggers the redraw. The adapter never writes
 * selection flags. It only forwards each user toggle, with the row position, to the registered
 * listener.
 */
package com.syvotro.android.boot.shop_select.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.shop_select.entity.ShopEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectShopAdapter extends RecyclerView.Adapter {

    private OnCheckBoxChangeListener onCheckBoxChangeListener;

    /**
     * Owned and filled by the screen; after changing it, call a notify method so rows are redrawn.
     */
    public List<ShopEntity> list = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_shop, parent, false);
        return new SelectShopHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SelectShopHolder selectShopHolder = (SelectShopHolder) holder;
        ShopEntity shopEntity = list.get(position);
        // A recycled holder still carries the previous row's listener. Detaching it before
        // setChecked stops the restored state from reporting a toggle for the wrong position.
        selectShopHolder.cb_select_shop.setOnCheckedChangeListener(null);
        selectShopHolder.cb_select_shop.setText(shopEntity.shopName);
        selectShopHolder.cb_select_shop.setChecked(shopEntity.isSelected);
        // The bound position is captured here. It stays correct only while the list order is
        // unchanged between binds.
        selectShopHolder.cb_select_shop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles are dropped silently when no listener has been set.
                if(onCheckBoxChangeListener != null){
                    onCheckBoxChangeListener.checkBoxChange(position,isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnCheckBoxChangeListener (OnCheckBoxChangeListener onCheckBoxChangeListener){
        this.onCheckBoxChangeListener = onCheckBoxChangeListener;
    }

    /**
     * Receives the adapter position and the new checked state of a row the user toggled.
     */
    public interface OnCheckBoxChangeListener{
        void checkBoxChange(int position,boolean isChecked);
    }
}
