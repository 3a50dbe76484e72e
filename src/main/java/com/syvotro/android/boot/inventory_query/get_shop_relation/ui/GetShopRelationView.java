/*
 * Callbacks a screen implements so the presenter can show or hide loading and report the count or
 * the error.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.ui;

public interface GetShopRelationView {

    void showLoading(String message);
    void hideLoading();
    void getShopRelationSucceed(int totalCount);
    void getShopRelationFailed(String errorMessage);
}
