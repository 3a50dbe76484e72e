/*
 * Abstraction the return-material query depends on; the HTTP version posts the six filter strings
 * as request parameters, and cancel hands its endpoint path to the HTTP helper.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial;

public interface ReturnMaterialOrderGateway {
    GetReturnMaterialOrderResponse getReturnMaterialOrderResponse(String typeId, String warehouseId, String timeStart,
                                                                  String timeEnd, String code, String shopId);

    void cancel();
}
