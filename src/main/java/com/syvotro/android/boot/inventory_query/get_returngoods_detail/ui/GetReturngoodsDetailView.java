/*
 * Screen-side contract the presenter calls: show or hide a loading state with a message, display a
 * loaded order, or show an error text.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;

public interface GetReturngoodsDetailView {

    void showLoading(String message);

    void hideLoading();

    void getReturngoodsDetailSucceed(ReturnGoodsOrder returnGoodsOrder);

    void showErrorMessage(String message);
}
