/*
 * One stock row as parsed from the warehouse API reply; InventoryListDtoToEntityConverter copies
 * its fields into InventorySupply.
 */
package com.syvotro.android.boot.inventory_list.gateway.dto;

public class InventoryDto {

    public int materialId;
    public String materialName;
    public String materialCode;
    public String materialSpec;
    public double stockPrice;
    public double stockTotalPrice;
    public String stockUnitName;
    public double stockTotalNum;
    public String materialTypeName;
    /**
     * InventoryListAdapter gives codes 1, 2 and 3 display labels.
     */
    public int stockWarnStatus;
    public int warehouseId;
    public String warehouseName;
    public String materialTypeFullName;
}
