/*
 * Two lookups keyed by the same purchaseReturnId, one for the order header and one for its
 * material lines, each returned as its own response.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor.GetReturngoodsDetailResponse;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor.GetReturngoodsDetailSupplyListResponse;

public interface GetReturngoodsDetailGateway {
    GetReturngoodsDetailResponse getReturngoodsDetail(String purchaseReturnId);

    GetReturngoodsDetailSupplyListResponse getReturngoodsDetailSupplyList(String purchaseReturnId);
}
