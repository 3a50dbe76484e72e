/*
 * Full stock-in order header with shop, dinner, receiver and creator details, and its line items
 * in materials.
 */
package com.syvotro.android.boot.inventory_query.get_stockin.dto;

import java.util.List;

public class StockInOrderDto {

    public String stockInId;
    public String stockInCode;
    public String stockInName;
    public Integer providerId;
    public String providerName;
    public Integer warehouseId;
    public String warehouseName;
    public Byte stockInType;
    public Byte flowStatus;
    /**
     * stockOutEnable and useDate are primitives, so a missing value reads as false or 0 rather
     * than null.
     */
    public boolean stockOutEnable;
    public Double totalPrice;
    public Long createTime;
    public long useDate;
    public String batchId;
    public String batchCode;
    public Integer receiveUserId;
    public String receiveUserName;
    public String purchaseId;
    public Byte status;
    public String passDate;

    //Shop Info
    public Integer shopId;
    public String shopName;

    //user
    public String createUserName;

    //DinnerInfo
    public String dinnerTypeName;
    public Integer dinnerTypeId;

    //provider info
    public Integer supplierId;

    //stock in order detail list
    public List<StockInOrderDetailDto> materials;
}
