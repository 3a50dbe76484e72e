/*
 * Carries a stock-in order header and its item lines as public fields with no logic. It holds both
 * status and flowStatus as nullable Bytes. stockInType is a String here rather than the Byte used
 * in StockIn.
 */
package com.syvotro.android.boot.inventory_query.entity;

import java.util.List;

/**
 * The dates createTime, passDate, useDate and patchDate are primitive longs that read 0 when
 * unset, and totalPrice reads 0.0.
 */
public class StockInOrder {

    /**
     * 入库单ID
     */
    public String stockInId;

    /**
     * 入库单名称
     */
    public String stockInName;

    /**
     * 采购单ID
     */
    public String purchaseId;

    /**
     * 入库单状态
     */
    public Byte status;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 批次生成日期
     */
    public long passDate;

    /**
     * 使用期限
     */
    public long useDate;

    /**
     * 订单类型
     */
    public String stockInType;

    /**
     * 入库单编码
     */
    public String stockInCode;

    /**
     * 入库单总金额
     */
    public double totalPrice;

    /**
     * 供应商名称
     */
    public String providerName;

    /**
     * 批次ID
     */
    public String batchId;

    /**
     * 批次编码
     */
    public String batchCode;

    /**
     * 批次时间
     */
    public long patchDate;

    /**
     * 仓库Id
     */
    public Integer warehouseId;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 用途id
     */
    public Integer dinnerTypeId;

    /**
     * 用途名称
     */
    public String dinnerTypeName;

    /**
     * 供应商id
     */
    public Integer supplierId;

    /**
     * 创建人姓名
     */
    public String createUserName;

    /**
     * 领货人
     */
    public String receiveUserName;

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
     * 供应商id
     */
    public Integer providerId;

    /**
     * 入库单状态
     */
    public Byte flowStatus;

    /**
     * Item lines of this order; null until assigned.
     */
    public List<StockInOrderDetail> materials;
}
