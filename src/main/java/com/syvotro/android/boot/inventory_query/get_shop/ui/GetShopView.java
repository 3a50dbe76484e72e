/*
 * Screen operations that the shop presenter drives: loading state, error text and the fetched shop
 * list.
 */
package com.syvotro.android.boot.inventory_query.get_shop.ui;

import com.syvotro.android.boot.inventory_query.entity.Shop;

import java.util.List;

public interface GetShopView {
    void showLoading(String message);

    void hideLoading();

    void showErrorMessage(String errorMessage);

    void getShopSucceed(List<Shop> shopList);
}
