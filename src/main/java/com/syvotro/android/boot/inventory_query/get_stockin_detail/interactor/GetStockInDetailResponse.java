/*
 * Result of the header lookup, where success tells whether stockInOrder or errorMessage is the
 * meaningful field.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.StockInOrder;

public class GetStockInDetailResponse {

    public boolean success;

    public String errorMessage;

    public StockInOrder stockInOrder;

}
