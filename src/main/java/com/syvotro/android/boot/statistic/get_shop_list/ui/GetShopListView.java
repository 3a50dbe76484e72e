/*
 * These are the screen callbacks that the shop-list presenter calls: show and hide loading, show a
 * failure message, and show the delivered shop list.
 */
package com.syvotro.android.boot.statistic.get_shop_list.ui;

import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;

import java.util.List;

public interface GetShopListView {
    void showLoadingView();
    void hideLoadingView();
    void showFailedMessage(String message);
    void showShopList(List<ShopDataDto> shopList);
}
