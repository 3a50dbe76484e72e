/*
 * Carries a stock-out return order header and its item lines as public fields with no behaviour.
 * status is a primitive int that reads 0 when unset, while flowStatus is a nullable Byte, so
 * unboxing an unset flowStatus throws NullPointerException. createTime and passDate are nullable
 * Longs.
 */
package com.syvotro.android.boot.inventory_query.entity;

import java.util.List;

public class ReturnMaterialOrder {

    /**
     * 出库退货表id
     */
    public String stockReturnId;

    /**
     * 单据名称
     */
    public String stockReturnName;

    /**
     * 单据编号
     */
    public String stockReturnCode;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 单据状态
     */
    public int status;

    /**
     * 总价
     */
    public Double totalPrice;

    /**
     * 领货人id
     */
    public Integer receiveUserId;

    /**
     * 领货人名称
     */
    public String receiveUserName;

    /**
     * 创建人
     */
    public String createUserName;

    /**
     * 用途id
     */
    public Integer dinnerTypeId;

    /**
     * 用途名称
     */
    public String dinnerTypeName;

    /**
     * 创建时间
     */
    public Long createTime;

    /**
     * 门店id
     */
    public Integer shopId;

    /**
     * 门店名称
     */
    public String shopName;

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

    /**
     * 订单状态：0 草稿状态   1 已提交待审核   2 审核已通过     3 已打回
     */
    public Byte flowStatus;

    /**
     * Item lines of this return, each a ReturnMaterialOrderDetail; null until assigned.
     */
    public List<ReturnMaterialOrderDetail> materials;

}
