/*
 * Public-field holder for one stock-out summary row: creator and creation time, warehouse, shop,
 * receiver, status and flow status, dinner type and pass date, with ids beside names.
 */
package com.syvotro.android.boot.inventory_query.get_stockout.dto;

public class StockOutDto {
    public Long createTime;
    public String createUserName;
    public Integer warehouseId;
    public String warehouseName;
    public Integer shopId;
    public String shopName;
    public Integer receiveUserId;
    public String receiveUserName;
    public Byte status;
    public String stockOutCode;
    public Byte flowStatus;
    public Integer dinnerTypeId;
    public String dinnerTypeName;
    public Long passDate;
    public Integer supplierId;
    public String stockOutId;
}
