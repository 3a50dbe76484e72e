/*
 * Carries a stock-out order header and its item lines as public fields with no logic. status is a
 * primitive int that reads 0 when unset, and patchDate and passDate are primitive longs. useDate
 * and createTime are nullable Longs.
 */
package com.syvotro.android.boot.inventory_query.entity;

import java.util.List;

/**
 * shopId is a String here, whereas StockOut keeps it as an Integer.
 */
public class StockOutOrder {

    /**
     * 领料单id
     */
    public String stockOutId;

    /**
     * 领料单名称
     */
    public String stockOutName;

    /**
     * 领料单编码
     */
    public String stockOutCode;

    /**
     * 0-草稿状态  1-已提交待审核   2-审核已通过         3-已打回
     */
    public int status;

    /**
     * 总金额
     */
    public Double totalPrice;

    /**
     * 领货人名称
     */
    public String receiveUserName;

    /**
     * 领货人id
     */
    public Integer receiveUserId;

    /**
     * 创建人
     */
    public String createUserName;

    /**
     * 领取用途
     */
    public String dinnerTypeName;

    /**
     * 创建时间
     */
    public Long createTime;

    /**
     * 门店id
     */
    public String shopId;

    /**
     * 门店名称
     */
    public String shopName;

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 领用时间
     */
    public Long useDate;

    /**
     * 领料单生成时间
     */
    public long patchDate;

    /**
     * 领料单生成日期
     */
    public long passDate;

    /**
     * 供应商id
     */
    public Integer supplierId;

    /**
     * 用途类型id
     */
    public Integer dinnerTypeId;

    /**
     * Item lines of this order; null until assigned.
     */
    public List<StockOutOrderDetail> materials;
}
