/*
 * Contract for fetching one purchase-return order's detail by id, with cancel.
 */
package com.syvotro.android.boot.order_search.returngoods_detail.interactor;

public interface ReturnGoodsDetailGateway {

    ReturnGoodsDetailResponse getReturnGoodsDetail(String id);

    void cancel();

}
