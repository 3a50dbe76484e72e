/*
 * Callbacks the stock-out detail presenter drives: loading on and off, then the fetched order or
 * an error message.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.StockOutOrder;

public interface GetStockOutDetailView {


    void showLoading(String message);

    void hideLoading();

    void getStockOutDetailSucceed(StockOutOrder stockOutOrder);

    void showErrorMessage(String errorMessage);

}
