/*
 * Reads one stock-out by id in two separate calls, the header and its material lines, each
 * answered with a success flag and error message.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor.GetStockOutDetailResponse;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor.GetStockOutDetailSupplyListResponse;

public interface GetStockOutDetailGateway {
    GetStockOutDetailResponse getStockOutDetail(String stockOutId);
    GetStockOutDetailSupplyListResponse getStockOutDetailSupplyList(String stockOutId);
}
