/*
 * Result of the header call; returnGoodsOrder is set only on success, errorMessage only on
 * failure.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;

public class GetReturnMaterialDetailResponse {
    public boolean success;
    public ReturnMaterialOrder returnGoodsOrder;
    public String errorMessage;
}
