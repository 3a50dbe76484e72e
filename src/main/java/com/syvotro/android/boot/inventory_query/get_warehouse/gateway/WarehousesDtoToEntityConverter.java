/*
 * Copies the three warehouse fields from a parsed DTO onto an entity that the caller has already
 * created.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.gateway;

import com.syvotro.android.boot.inventory_query.entity.Warehouse;
import com.syvotro.android.boot.inventory_query.get_warehouse.dto.WarehouseDto;

public class WarehousesDtoToEntityConverter {
    private WarehouseDto dto;
    private Warehouse warehouse;

    public WarehousesDtoToEntityConverter(WarehouseDto dto, Warehouse warehouse) {
        this.dto = dto;
        this.warehouse = warehouse;
    }

    /**
     * Writes into the Warehouse passed at construction and returns nothing, so the caller keeps
     * and uses the filled entity.
     */
    public void invoke() {
        warehouse.warehouseId = dto.warehouseId;
        warehouse.warehouseName = dto.warehouseName;
        warehouse.warehouseStatus = dto.warehouseStatus;
    }
}
