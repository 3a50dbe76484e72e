/*
 * Builds a screen-side shop from a parsed record by copying each field, and adds a selection flag
 * that always starts unset.
 */
package com.syvotro.android.boot.shop_select.entity;

import com.syvotro.android.boot.shop_select.dto.ShopDto;

public class ShopEntity {
    public Integer shopId;
    public String shopName;
    public String shopCode;
    public Byte shopType;
    public boolean shopStatus;

    /**
     * Per-shop selection state, written by row checkbox toggles, the select-all box and
     * preselection after a fetch.
     */
    public boolean isSelected;

    public ShopEntity(ShopDto shopDto){
        this.shopId = shopDto.shopId;
        this.shopName = shopDto.shopName;
        this.shopCode = shopDto.shopCode;
        this.shopType = shopDto.shopType;
        this.shopStatus = shopDto.shopStatus;

        this.isSelected = false;
    }
}
