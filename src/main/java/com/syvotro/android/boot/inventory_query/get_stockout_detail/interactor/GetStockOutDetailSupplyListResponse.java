/*
 * Material-line fetch result: success flag, error text on failure, and the converted lines on
 * success.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.StockOutOrderDetail;

import java.util.List;

public class GetStockOutDetailSupplyListResponse {
    public boolean success;
    public String errorMessage;
    public List<StockOutOrderDetail> stockOutSupplyList;
}
