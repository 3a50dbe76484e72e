/*
 * Carries a purchase-return order header and its item lines as public mutable fields with no
 * logic. Boxed fields such as totalPrice, providerId and flowStatus read null when unset, while
 * status and passDate are primitives that read 0. It keeps both providerId and supplierId, and
 * nothing here ties them together.
 */
package com.syvotro.android.boot.inventory_query.entity;

import java.util.List;

public class ReturnGoodsOrder {

    /**
     * 进货返库表id
     */
    public String purchaseReturnId;

    /**
     * 进货返库表code
     */
    public String purchaseReturnCode;

    /**
     * 进货单名称
     */
    public String purchaseReturnName;

    /**
     * 单据类型
     */
    public int status;

    /**
     * 批号
     */
    public String batchCode;

    /**
     * 总价格
     */
    public Double totalPrice;

    /**
     * 供应商ID
     */
    public Integer providerId;

    /**
     * 供应商
     */
    public String providerName;

    /**
     * 创建人
     */
    public String createUserName;

    /**
     * 创建时间
     */
    public Long createTime;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 批次生成日期
     */
    public long passDate;

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 供应商id
     */
    public Integer supplierId;

    /**
     * 对应进货入库编号
     */
    public String stockInCode;

    /**
     * 对应进货入库id
     */
    public String stockInId;

    /**
     * 订单状态：0 草稿状态   1 已提交待审核   2 审核已通过     3 已打回
     */
    public Byte flowStatus;

    /**
     * Item lines of this return; null until assigned.
     */
    public List<ReturnGoodsOrderDetail> materials;

}
