/*
 * Output port that converts use case callbacks into view calls. start and finished map to showing
 * and hiding the loading view, and failed shows the message. Each success callback takes the list
 * field from its response and passes it to the matching show method, so the view gets entity lists
 * rather than responses.
 */
package com.syvotro.android.boot.order_search.order_search_list.ui;

import com.syvotro.android.boot.inventory_query.get_returngoods.GetReturnGoodsOrderResponse;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.GetReturnMaterialOrderResponse;
import com.syvotro.android.boot.inventory_query.get_stockin.GetStockInResponse;
import com.syvotro.android.boot.inventory_query.get_stockout.GetStockOutResponse;
import com.syvotro.android.boot.order_search.order_search_list.interactor.OrderSearchListOutputPort;

public class OrderSearchListPresenter implements OrderSearchListOutputPort {
    OrderSearchListView view;

    public OrderSearchListPresenter(OrderSearchListView view) {
        this.view = view;
    }
    @Override
    public void start() { view.showLoadingView(); }

    @Override
    public void succeed_stockin(GetStockInResponse response) {
        // The list is passed as is, with no filtering or copying here.
        view.showStockInOrderList(response.stockIns);
    }

    @Override
    public void succeed_stockout(GetStockOutResponse response) {
        view.showStockOutOrderList(response.stockOuts);
    }

    @Override
    public void succeed_returngoods(GetReturnGoodsOrderResponse response) {
        view.showReturnGoodsOrderList(response.returnGoodsOrders);
    }

    @Override
    public void succeed_returnmaterial(GetReturnMaterialOrderResponse response) {
        view.showReturnMaterialOrderList(response.returnMaterialOrders);
    }

    @Override
    public void failed(String msg) {
        // The message comes from the response's message field.
        view.showFailedView(msg);
    }

    @Override
    public void finished() { view.hideLoadingView(); }
}
