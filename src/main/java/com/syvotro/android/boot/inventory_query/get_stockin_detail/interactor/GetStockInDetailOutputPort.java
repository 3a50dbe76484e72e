/*
 * Callbacks the use case posts through its response executor: startRequesting when a request is
 * accepted, then one of succeed or failed.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.StockInOrder;

public interface GetStockInDetailOutputPort {

    void startRequesting();

    void succeed(StockInOrder stockInOrder);

    void failed(String message);

}
