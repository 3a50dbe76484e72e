/*
 * Screen contract the presenter drives: loading shown and hidden around each search, a failure
 * message, or one show method per order type receiving that type's entity list.
 */
package com.syvotro.android.boot.order_search.order_search_list.ui;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.entity.StockIn;
import com.syvotro.android.boot.inventory_query.entity.StockOut;

import java.util.List;

public interface OrderSearchListView {
    void showLoadingView();
    void hideLoadingView();
    void showFailedView(String message);
    void showStockInOrderList(List<StockIn> stockInList);
    void showStockOutOrderList(List<StockOut> stockOutList);
    void showReturnGoodsOrderList(List<ReturnGoodsOrder> returnGoodsOrderList);
    void showReturnMaterialOrderList(List<ReturnMaterialOrder> returnMaterialOrderList);
}
