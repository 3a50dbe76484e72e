/*
 * Result of a stock-out list query: stockOuts is set on success and message on failure.
 */
package com.syvotro.android.boot.inventory_query.get_stockout;

import com.syvotro.android.boot.inventory_query.entity.StockOut;

import java.util.List;

public class GetStockOutResponse {

    public boolean succeed;
    public List<StockOut> stockOuts;
    public String message;

}
