/*
 * Contract for fetching one stock-return order's detail by id, with cancel.
 */
package com.syvotro.android.boot.order_search.returnmaterial_detail.interactor;

public interface ReturnMaterialDetailGateway {

    ReturnMaterialDetailResponse getReturnMaterialDetail(String id);

    void cancel();

}
