/*
 * Plain public-field holder for the header of one stock-in record as read from a gateway response;
 * the times are long values and the total price a double, with no checks or defaults beyond Java's
 * zero and null.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto;

public class StockInDetailDto {

    public String stockInId;
    public String stockInName;
    public String stockInCode;
    public String batchCode;

    public String warehouseId;

    public String warehouseName;

    public String stockInType;

    public String stockOutEnable;

    public String supplierId;

    public String providerId;

    public String providerName;

    public String createUserName;

    public long createTime;

    public long patchDate;

    public long passDate;

    public double totalPrice;

    public String supplierSubId;

    public String supplierSubName;

}
