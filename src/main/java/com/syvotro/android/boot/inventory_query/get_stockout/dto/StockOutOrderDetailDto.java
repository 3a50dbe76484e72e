/*
 * Public-field holder for one material line of a stock-out: batch, material and its type, unit and
 * spec, quantity taken out against stock on hand, unit and total out price, and warehouse and
 * supplier ids.
 */
package com.syvotro.android.boot.inventory_query.get_stockout.dto;

public class StockOutOrderDetailDto {
    public String batchId;
    public String batchCode;
    public Double stockOutTotalPrice;
    public String stockOutId;
    public Integer materialId;
    public Integer warehouseId;
    public String warehouseName;
    public Integer materialTypeId;
    public String materialTypeName;
    public String materialName;
    public String materialCode;
    public Integer stockUnitId;
    public String stockUnitName;
    public String materialSpec;
    public Double stockOutNum;
    public String stockId;
    public Double stockNum;
    public String stockOutDetailId;
    public Double stockOutPrice;
    public Integer supplierId;
}
