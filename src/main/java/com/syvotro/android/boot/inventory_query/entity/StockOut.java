/*
 * A summary of a stock-out order, kept as public fields, without item lines or a total. It holds
 * both status and flowStatus as nullable Bytes, so either must be null-checked before being
 * unboxed for comparison with an int code such as those in OrderStatusDto.
 */
package com.syvotro.android.boot.inventory_query.entity;

public class StockOut {

    /**
     * 出库id
     */
    public String stockOutId;

    /**
     * 出库单编号
     */
    public String stockOutCode;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 领货人
     */
    public String receiveUserName;

    /**
     * 创建人
     */
    public String createUserName;

    /**
     * 用途名称
     */
    public String dinnerTypeName;

    /**
     * 创建时间
     */
    public Long createTime;

    /**
     * 出库单状态
     */
    public Byte flowStatus;

    /**
     * 领货人id
     */
    public Integer receiveUserId;

    /**
     * 门店id
     */
    public Integer shopId;

    /**
     * 门店名称
     */
    public String shopName;

    /**
     * 用途id
     */
    public Integer dinnerTypeId;

    /**
     * 0 草稿状态   1 已提交待审核   2 审核已通过     3 已打回
     */
    public Byte status;

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 生成日期
     */
    public Long passDate;

    /**
     * 供应商id
     */
    public Integer supplierId;
}
