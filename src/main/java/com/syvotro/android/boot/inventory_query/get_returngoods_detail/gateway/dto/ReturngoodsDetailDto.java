/*
 * Holds the header of one purchase return order as plain public fields with no logic: supplier and
 * provider identity, the linked stock-in, code and name, warehouse, supplier branch, total amount,
 * pass and creation timestamps, creator and two integer status codes. Primitive fields read as
 * zero when never assigned.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto;

public class ReturngoodsDetailDto {

    /**
     * 供应商
     */
    public String supplierId;
    /**
     * 供应商
     */
    public String providerId;
    /**
     * 供应商
     */
    public String providerName;


    /**
     * 退货单ID
     */
    public String purchaseReturnId;
    /**
     * 入库单id
     */
    public String stockInId;

    /**
     * 采购退货单编号
     */
    public String purchaseReturnCode;

    /**
     * 采购退货单名称
     */
    public String purchaseReturnName;

    /**
     * 仓库
     */
    public String warehouseId;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 供应商分店
     */
    public String supplierSubId;


    /**
     * 供应商分店
     */
    public String supplierSubName;

    /**
     * 退货金额
     */
    public double totalPrice;

    /**
     * 退货时间
     */
    public long passDate;
    /**
     * 操作人
     */
    public String createUserName;

    /**
     * 状态
     */
    public int status;

    /**
     * 审批状态
     */
    public int flowStatus;

    /**
     * 时间
     */
    public long createTime;
    /**
     * Textual code of the linked stock-in, kept next to stockInId.
     */
    public String stockInCode;

}
