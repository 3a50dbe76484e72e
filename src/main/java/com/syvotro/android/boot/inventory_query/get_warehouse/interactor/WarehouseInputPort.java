/*
 * Entry points the UI calls to start or cancel a warehouse load.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.interactor;

public interface WarehouseInputPort {
    void getWarehouses(String supplierSubId);
    void cancel();
}
