/*
 * Result of the item-list call. Despite its name, stockInSupplyList holds the return's item lines,
 * and is set only on success.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrderDetail;

import java.util.List;

public class GetReturnMaterialDetailSupplyListResponse {
    public boolean success;
    public List<ReturnMaterialOrderDetail> stockInSupplyList;
    public String errorMessage;
}
