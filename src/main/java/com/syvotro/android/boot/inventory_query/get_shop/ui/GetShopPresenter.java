/*
 * Adapts the shop use case's callbacks to GetShopView. A start shows a loading message, and a
 * success or failure hides it before passing on the list or the error text.
 */
package com.syvotro.android.boot.inventory_query.get_shop.ui;

import com.syvotro.android.boot.inventory_query.entity.Shop;
import com.syvotro.android.boot.inventory_query.get_shop.interactor.GetShopOutputPort;

import java.util.List;

public class GetShopPresenter implements GetShopOutputPort {

    private GetShopView view;

    public GetShopPresenter(GetShopView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        // Fixed loading text shown while the query runs.
        this.view.showLoading("正在查询食堂列表");
    }

    @Override
    public void succeed(List<Shop> shopList) {
        this.view.hideLoading();
        this.view.getShopSucceed(shopList);
    }

    @Override
    public void failed(String errorMessage) {
        this.view.hideLoading();
        this.view.showErrorMessage(errorMessage);
    }

}
