/*
 * As filled by the HTTP gateway: succeed true means the order is set; otherwise message holds the
 * error.
 */
package com.syvotro.android.boot.order_search.returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;

public class ReturnMaterialDetailResponse {

    public boolean succeed;
    public String message;

    public ReturnMaterialOrder returnMaterialOrder;

}
