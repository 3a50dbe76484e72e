/*
 * Holds the header reply for one stock-out: ids as strings, names, total price, create, pass and
 * patch times and an int status. Primitive fields hold 0 when never set.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto;

public class StockOutDetailDto {
    public String providerId;
    public String providerName;
    public String stockOutId;
    public String stockOutEnable;
    public String stockOutType;
    public String warehouseId;
    public String warehouseName;
    public String stockOutName;
    public String stockOutCode;
    public String shopName;
    public String receiveUserName;
    public String supplierId;
    public double totalPrice;
    public String supplierSubId;
    public String supplierSubName;
    public long createTime;
    public String dinnerTypeName;
    public long passDate;
    public String createUserName;
    public int status;
    public long patchDate;
}
