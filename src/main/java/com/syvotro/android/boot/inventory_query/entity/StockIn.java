/*
 * A short summary of a stock-in order, holding its id, code, status, type, warehouse, provider,
 * total and creation time, with no item lines.
 */
package com.syvotro.android.boot.inventory_query.entity;

public class StockIn {

    /**
     * 进货入库单id
     */
    public String stockInId;

    /**
     * 入库单状态
     */
    public Byte flowStatus;

    /**
     * 入库单类型
     */
    public Byte stockInType;

    /**
     * 入库单编号
     */
    public String stockInCode;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 供应商
     */
    public String providerName;

    /**
     * 单据总价
     */
    public Double totalPrice;

    /**
     * 创建时间
     */
    public Long createTime;
}
