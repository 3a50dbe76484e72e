/*
 * Screen operations driven by the presenter, which calls hideLoading before each result or error
 * is shown.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.StockInOrder;

public interface GetStockInDetailView {

    void showLoading(String message);
    void hideLoading();
    void showErrorMessage(String message);
    void getStockInDetailSucceed(StockInOrder stockInOrder);

}
