/*
 * One stock-in summary row as returned by the list endpoint, before conversion to StockIn.
 */
package com.syvotro.android.boot.inventory_query.get_stockin.dto;

public class StockInDto {

    public String stockInId;
    public String stockInCode;

    public String providerName;
    public String warehouseName;
    public Long createTime;

    public Double totalPrice;

    public Byte flowStatus;
    public Byte stockInType;
}
