/*
 * Binds each address to a list row, showing its name and coloring the text blue when its status
 * flag is true and dark gray otherwise.
 */
package com.syvotro.android.boot.address_picker.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.address_picker.dto.AddressDto;
import com.melvenex.canteen.activity.singleton.Activities;

import java.util.List;

public class AddressPickerAdapter extends BaseQuickAdapter<AddressDto, BaseViewHolder> {

    public AddressPickerAdapter(int layoutResId, @Nullable List<AddressDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressDto item) {
        helper.setText(R.id.tv_address, item.getAddressName());
        // The blue color is read through the context held by Activities, so that context must be
        // available whenever rows are bound.
        helper.setTextColor(R.id.tv_address, item.isStatus() ? Activities.getInstance().getContext().getResources().getColor(R.color.color_blue) : Color.parseColor("#444444"));
    }
}
