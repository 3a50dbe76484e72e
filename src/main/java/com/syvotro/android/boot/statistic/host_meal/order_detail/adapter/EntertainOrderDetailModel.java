/*
 * Holds the data for one order-detail row. Each constructor fills a different group of fields, and
 * EntertainOrderDetailAdapter chooses the row's display from which group is set.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.adapter;

import android.view.View;

import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.ZysOrderDetailListEntity;

import java.util.List;

public class EntertainOrderDetailModel {
    /**
     * Both flags default to false, so rows built without them are neither complicated nor flagged.
     */
    public boolean complicated, hindeBottomLine;
    public String hint, value;
    public View.OnClickListener clickListener;
    public int icon;
    public List<ZysOrderDetailListEntity> dishDtoList;

    public EntertainOrderDetailModel(String hint, String value) {
        this.hint = hint;
        this.value = value;
    }

    public EntertainOrderDetailModel(String hint, String value, boolean complicated) {
        this.hint = hint;
        this.value = value;
        this.complicated = complicated;
    }

    public EntertainOrderDetailModel(String hint, String value, boolean complicated,boolean hindeBottomLine) {
        this.hint = hint;
        this.value = value;
        this.complicated = complicated;
        this.hindeBottomLine = hindeBottomLine;
    }

    /**
     * Dish-list row: value stays null, and the list is reshaped by the adapter when bound.
     */
    public EntertainOrderDetailModel(String hint, List<ZysOrderDetailListEntity> dishDtoList) {
        this.hint = hint;
        this.dishDtoList = dishDtoList;
    }

    /**
     * The icon is a drawable resource id. A non-null listener makes this row an icon row, ahead of
     * every other check.
     */
    public EntertainOrderDetailModel(String hint, int icon, View.OnClickListener clickListener) {
        this.hint = hint;
        this.icon = icon;
        this.clickListener = clickListener;
    }
}
