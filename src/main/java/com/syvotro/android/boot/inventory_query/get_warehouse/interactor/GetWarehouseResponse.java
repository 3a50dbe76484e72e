/*
 * Result of a warehouse load: the list on success, the error message on failure, and a flag saying
 * which.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.interactor;

import com.syvotro.android.boot.inventory_query.entity.Warehouse;

import java.util.List;

public class GetWarehouseResponse {
    public List<Warehouse> warehouses;
    public String message;
    public boolean succeed;
}
