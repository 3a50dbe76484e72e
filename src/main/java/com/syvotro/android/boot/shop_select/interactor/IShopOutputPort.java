/*
 * Progress callbacks for a shop fetch: start, then either the list or an error message.
 */
package com.syvotro.android.boot.shop_select.interactor;

import com.syvotro.android.boot.shop_select.entity.ShopEntity;

import java.util.List;

public interface IShopOutputPort {
    void startGetShops();
    void getShopsSuccess(List<ShopEntity> shopList);
    void getShopsFailed(String errorMessage);
}
