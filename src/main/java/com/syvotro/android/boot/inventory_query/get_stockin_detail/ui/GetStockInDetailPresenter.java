/*
 * Turns output-port callbacks into view calls: startRequesting shows a loading message, and both
 * succeed and failed hide the loading indicator before passing the order or the error message to
 * the view.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.StockInOrder;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor.GetStockInDetailOutputPort;

public class GetStockInDetailPresenter implements GetStockInDetailOutputPort {

    private GetStockInDetailView view;

    public GetStockInDetailPresenter(GetStockInDetailView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在查询入库单详情");
    }

    @Override
    public void succeed(StockInOrder stockInOrder) {
        view.hideLoading();
        view.getStockInDetailSucceed(stockInOrder);
    }

    @Override
    public void failed(String message) {
        view.hideLoading();
        view.showErrorMessage(message);
    }
}
