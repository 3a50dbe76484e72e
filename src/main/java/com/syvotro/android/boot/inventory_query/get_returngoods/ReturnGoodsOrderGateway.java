/*
 * Contract for loading filtered return-goods orders and cancelling the request in flight.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods;

public interface ReturnGoodsOrderGateway {
    GetReturnGoodsOrderResponse getReturnGoodsOrderResponse(String status, String warehouseId, String startDateStr, String endDateStr, String purchaseReturnDept, String providerId);

    void cancel();
}
