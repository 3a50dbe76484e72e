/*
 * Contract the use case calls to load warehouses, optionally filtered by supplier, and to abort
 * the request.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.gateway;

import com.syvotro.android.boot.inventory_query.get_warehouse.interactor.GetWarehouseResponse;

public interface WarehouseGateway {
    GetWarehouseResponse getWarehouses(String supplierSubId);
    void cancel();
}
