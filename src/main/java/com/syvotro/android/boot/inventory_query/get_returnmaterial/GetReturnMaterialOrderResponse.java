/*
 * Result of a return-material list query; returnMaterialOrders is set only when succeed is true,
 * and message only when it is false.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;

import java.util.List;

public class GetReturnMaterialOrderResponse {
    public boolean succeed;
    public String message;
    public List<ReturnMaterialOrder> returnMaterialOrders;
}
