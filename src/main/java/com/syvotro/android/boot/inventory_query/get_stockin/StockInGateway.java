/*
 * Source of stock-in lists filtered by provider, warehouse, date range, statuses and code, with a
 * way to cancel the request.
 */
package com.syvotro.android.boot.inventory_query.get_stockin;

public interface StockInGateway {

    GetStockInResponse getStockInResponse(String providerId, String warehouseId, String startDate, String endDate, String passStatus, String status, String code);

    void cancel();
}
