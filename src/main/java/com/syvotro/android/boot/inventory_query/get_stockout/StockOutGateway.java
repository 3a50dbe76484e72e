/*
 * Source of stock-out lists: the first query also takes a pass-status filter that the order-search
 * query lacks, and cancel is for an outstanding query.
 */
package com.syvotro.android.boot.inventory_query.get_stockout;

public interface StockOutGateway
{
    GetStockOutResponse getStockOutResponse(String shopId, String warehouseId, String beginTimeForStockOutDate, String endTimeForStockOutDate, String stockOutPassStatus, String status, String stockOutCode);

    GetStockOutResponse getStockOutForOrderSearchResponse(String shopId, String warehouseId, String beginTimeForStockOutDate, String endTimeForStockOutDate, String status, String stockOutCode);

    void cancel();
}
