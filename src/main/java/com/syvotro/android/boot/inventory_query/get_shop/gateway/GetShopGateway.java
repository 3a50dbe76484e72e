/*
 * Contract for fetching the shop list for a warehouse and supplier sub-id, returned as one
 * GetShopResponse.
 */
package com.syvotro.android.boot.inventory_query.get_shop.gateway;

import com.syvotro.android.boot.inventory_query.get_shop.interactor.GetShopResponse;

public interface GetShopGateway {
    GetShopResponse getWarehouseShop(String warehouseId, String supplierSubId);
}
