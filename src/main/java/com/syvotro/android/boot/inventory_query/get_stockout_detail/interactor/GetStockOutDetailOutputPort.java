/*
 * Receives a detail request's start signal, then the order on success or an error message.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.StockOutOrder;

public interface GetStockOutDetailOutputPort {
    void startRequesting();
    void succeed(StockOutOrder stockOutOrder);
    void failed(String errorMessage);
}
