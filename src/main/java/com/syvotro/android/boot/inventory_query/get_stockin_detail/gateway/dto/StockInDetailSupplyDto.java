/*
 * Public-field holder for one material line of a stock-in record, carrying identifiers, names,
 * quantity, unit price and amount; nothing in this code ties the amount to quantity times price.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto;

public class StockInDetailSupplyDto {

    public String stockInId;

    public String materialId;

    public String materialCode;

    public String materialName;

    public String materialSpec;

    // 入库数量
    public double purchaseStockInNum;

    public String purchaseUnitName;

    // 入库数量单价
    public double purchaseStockInPrice;

    // 入库金额
    public double purchaseStockInTotalPrice;

    public String batchId;

    public String directory;

    public String materialTypeFullName;

    public String materialTypeName;

    public String materialUrl;

}
