/*
 * Loads one stock-in order by code: getStockInDetail returns its header, and
 * getStockInDetailSupplyList returns its material line items.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor.GetStockInDetailResponse;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor.GetStockInDetailSupplyListResponse;

public interface GetStockInDetailGateway {

    GetStockInDetailResponse getStockInDetail(String stockInCode);
    GetStockInDetailSupplyListResponse getStockInDetailSupplyList(String stockInCode);
}
