/*
 * Header of a stock return as parsed from the view endpoint. The converter reads only some of
 * these fields.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto;

public class ReturnMaterialDetailDto {

    /**流水信息*/
    public long createTime;
    public String createUserName;
    /**
     * Not copied by the converter; only status is carried into the entity.
     */
    public int flowStatus;
    public long passDate;
    public String stockReturnCode;
    public int status;

    /**商铺*/
    public String shopName;

    /**供应商信息*/
    public String supplierId;
    public String supplierSubId;
    public String supplierSubName;

    public String warehouseId;
    public String warehouseName;
    public String providerId;
    public String providerName;
    public String stockInId;
    public String stockInCode;


    /**总计*/
    public double totalPrice;

}
