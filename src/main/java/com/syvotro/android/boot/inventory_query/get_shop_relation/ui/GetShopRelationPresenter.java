/*
 * Presenter that turns shop-relation request events into view calls: startRequesting shows a
 * loading message, and succeed or failed first hides it, then passes the total count or the error
 * text to the held view.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.ui;

import com.syvotro.android.boot.inventory_query.get_shop_relation.interactor.GetShopRelationOutputPort;

public class GetShopRelationPresenter implements GetShopRelationOutputPort {

    private GetShopRelationView view;

    public GetShopRelationPresenter(GetShopRelationView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在查询食堂列表");
    }

    @Override
    public void succeed(int totalCount) {
        view.hideLoading();
        view.getShopRelationSucceed(totalCount);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.getShopRelationFailed(errorMessage);
    }
}
