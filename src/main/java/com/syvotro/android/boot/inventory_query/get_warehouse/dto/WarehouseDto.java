/*
 * Plain data holder for one warehouse record as read from the HTTP reply.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.dto;

public class WarehouseDto {
    public Integer warehouseId;
    public String warehouseName;
    public Byte warehouseStatus;
}
