/*
 * Public-field holder for a full stock-out order: the same header data as a summary plus total
 * price, use, pass and patch dates and a name, with its lines nested in materials as
 * StockOutOrderDetailDto objects.
 */
package com.syvotro.android.boot.inventory_query.get_stockout.dto;

import java.util.List;

public class StockOutOrderDto {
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
    public Double totalPrice;
    public Integer dinnerTypeId;
    public String dinnerTypeName;
    public Long passDate;
    public Long useDate;
    public Long patchDate;
    public String stockOutName;
    public Integer supplierId;
    public String stockOutId;
    public List<StockOutOrderDetailDto> materials;
}
