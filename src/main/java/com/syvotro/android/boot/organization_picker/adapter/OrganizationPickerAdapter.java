/*
 * Binds each organization to a list row, writing its name into tv_address and coloring that text
 * by the item's status flag.
 */
package com.syvotro.android.boot.organization_picker.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;

import java.util.List;

public class OrganizationPickerAdapter extends BaseQuickAdapter<OrganizationDto, BaseViewHolder> {


    public OrganizationPickerAdapter(int layoutResId, @Nullable List<OrganizationDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationDto item) {
        helper.setText(R.id.tv_address,item.getOrgName());
        // Default text color for rows whose isStatus() is false; a true status switches to the
        // second color before parseColor runs.
        String hexColor = "#444444";
        if(item.isStatus()){
            hexColor = "#80AAFF";
        }
        helper.setTextColor(R.id.tv_address, Color.parseColor(hexColor));
    }
}
