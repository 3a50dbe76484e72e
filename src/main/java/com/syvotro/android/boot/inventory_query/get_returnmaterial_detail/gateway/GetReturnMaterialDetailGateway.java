/*
 * Contract for loading one stock return: its header record and, by a separate call with the same
 * id, its line items, each wrapped in a success-or-error response.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor.GetReturnMaterialDetailResponse;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor.GetReturnMaterialDetailSupplyListResponse;

public interface GetReturnMaterialDetailGateway {

    GetReturnMaterialDetailResponse getReturnMaterialDetail(String returnMaterialId);

    GetReturnMaterialDetailSupplyListResponse getReturnMaterialDetailSupplyList(String stockReturnId);
}
