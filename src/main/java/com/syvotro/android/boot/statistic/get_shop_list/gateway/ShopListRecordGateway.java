/*
 * Declares the shop list lookup for a supplier, filtered by the dinner-offer and advance-reserve
 * flags.
 */
package com.syvotro.android.boot.statistic.get_shop_list.gateway;

import com.syvotro.android.boot.statistic.get_shop_list.interactor.ShopListResponse;

public interface ShopListRecordGateway {
    ShopListResponse getShopList(String supplyName,String supplyId,boolean dinnerOfferEnable,boolean advanceReverseEnable);
}
