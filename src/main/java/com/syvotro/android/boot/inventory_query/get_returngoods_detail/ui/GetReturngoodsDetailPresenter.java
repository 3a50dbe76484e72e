/*
 * Turns use-case callbacks into view calls: on start it shows a loading indicator with a fixed
 * query message, and on either outcome it hides the indicator before showing the order or the
 * error text.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor.GetReturngoodsDetailOutputPort;

public class GetReturngoodsDetailPresenter implements GetReturngoodsDetailOutputPort {
    /**
     * Each callback calls the view directly, on whatever thread the use case's response executor
     * runs.
     */
    private GetReturngoodsDetailView view;

    public GetReturngoodsDetailPresenter(GetReturngoodsDetailView view) {
        this.view = view;
    }


    @Override
    public void startRequesting() {
        view.showLoading("正在查询退货详情");
    }

    @Override
    public void succeed(ReturnGoodsOrder returnGoodsOrder) {
        view.hideLoading();
        view.getReturngoodsDetailSucceed(returnGoodsOrder);
    }

    @Override
    public void failed(String message) {
        view.hideLoading();
        view.showErrorMessage(message);
    }
}
