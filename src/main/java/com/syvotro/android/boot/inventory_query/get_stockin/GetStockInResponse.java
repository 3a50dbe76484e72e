/*
 * Result of a stock-in list query: a success flag, then either the converted records or the server
 * error message.
 */
package com.syvotro.android.boot.inventory_query.get_stockin;

import com.syvotro.android.boot.inventory_query.entity.StockIn;

import java.util.List;

public class GetStockInResponse {

    public boolean succeed;
    public String message;
    public List<StockIn> stockIns;
}
