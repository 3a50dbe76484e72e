/*
 * Result of the material-line lookup; the use case reads stockInSupplyList only when success is
 * true.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.StockInOrderDetail;

import java.util.List;

public class GetStockInDetailSupplyListResponse {

    public boolean success;

    public String errorMessage;

    public List<StockInOrderDetail> stockInSupplyList;

}
