/*
 * Relays the lifecycle of a stock-out order detail request to a GetStockOutDetailView. On start it
 * shows a loading indicator with a fixed message. On either outcome it hides the indicator before
 * passing on the order or the error text.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.StockOutOrder;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor.GetStockOutDetailOutputPort;

public class GetStockOutDetailPresenter implements GetStockOutDetailOutputPort {

    private GetStockOutDetailView view;

    public GetStockOutDetailPresenter(GetStockOutDetailView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在查询出库单详情");
    }

    @Override
    public void succeed(StockOutOrder stockOutOrder) {
        view.hideLoading();
        view.getStockOutDetailSucceed(stockOutOrder);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }

}
