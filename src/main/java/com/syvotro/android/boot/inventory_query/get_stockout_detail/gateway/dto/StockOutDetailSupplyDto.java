/*
 * Holds one material line from the detail-list reply: material identity, spec and unit, stock and
 * batch data, and out quantity with unit and total price. Primitive fields hold 0 when never set.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto;

public class StockOutDetailSupplyDto {
    public String materialId;
    public String materialName;
    public String materialCode;
    public String materialSpec;
    public String stockUnitName;
    public String stockUnitId;
    public String stockNum;
    public String batchCode;
    public double stockOutNum;
    public String materialTypeName;
    public double batchTotalPrice;
    public double batchPrice;
    public String supplierSubName;
    public double stockOutTotalPrice;
    public String supplierSubId;
    public double stockOutPrice;
    public String materialTypeFullName;
}
