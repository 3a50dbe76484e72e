/*
 * Plain holder for a list of WarehouseDto records under the field list.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.dto;

import java.util.List;

public class WarehousesDto {
    public List<WarehouseDto> list;
}
