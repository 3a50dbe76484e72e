/*
 * Header fetch result: success flag, error text on failure, converted order on success.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.StockOutOrder;

public class GetStockOutDetailResponse {
    public boolean success;
    public String errorMessage;
    public StockOutOrder stockOutOrder;
}
