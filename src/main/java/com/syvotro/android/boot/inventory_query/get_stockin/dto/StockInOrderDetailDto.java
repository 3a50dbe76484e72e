/*
 * One line item of a stock-in order: ids linking it to the order, purchase and batch, plus
 * provider, warehouse, material and unit details, and quantities and prices in both purchase and
 * stock units. Boxed types let absent values stay null.
 */
package com.syvotro.android.boot.inventory_query.get_stockin.dto;

public class StockInOrderDetailDto {

    public String stockInDetailId;
    public String stockInId;
    public String purchaseId;
    public String purchaseDetailId;
    public String batchId;
    public String batchCode;
    public Integer providerId;
    public String providerName;

    //warehouse info
    public Integer warehouseId;
    public String warehouseName;

    //stock info
    public String stockId;
    public Integer supplierId;
    //material info
    public Integer materialId;
    public String materialName;
    public String materialCode;
    public Integer materialTypeId;
    public String materialTypeName;
    public String materialSpec;
    public String materialSpell;

    //unit info
    public Integer stockUnitId;
    public String stockUnitName;

    /**
     * Purchase unit in which the purchase-side quantities and prices below are given;
     * purchaseToStock relates it to the stock unit.
     */
    public Integer purchaseUnitId;
    public String purchaseUnitName;

    //purchase
    public Double purchasePrice;
    public Double purchaseNum;
    public Double purchaseStockInNum; //已入库数量（采购单位）
    public Double purchaseToStock; //采购单位转库存单位
    public Double purchaseStockInPrice; //采购单位入库价格
    public Double purchaseStockInTotalPrice;//采购单位入库总金额

    public Double stockBatchNum;
    public Double purchaseStockBatchNum;
    public Double stockStockInNum;//库存单位入库数量
    public Double stockStockInPrice; //库存单位入库价格
    public Double remainNum;
}
