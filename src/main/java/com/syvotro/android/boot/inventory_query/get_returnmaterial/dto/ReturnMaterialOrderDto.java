/*
 * Header of one material return from the list endpoint: shop, meal type, warehouse, receiver,
 * total, timestamps, creator, status codes and its detail lines. Most numbers are boxed and may be
 * null, but status is a primitive int, so an unset value reads as 0; flowStatus is a boxed Byte.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial.dto;

import java.util.List;

public class ReturnMaterialOrderDto {
    /**
     * 退货单Id
     */
    public String stockReturnId;
    /**
     * 退货单编号
     */
    public String stockReturnCode;
    /**
     * 退货单名称
     */
    public String stockReturnName;
    /**
     * 供应商ID
     */
    public Integer supplierId;
    /**
     * 门店ID
     */
    public Integer shopId;
    /**
     * 门店名称
     */
    public String shopName;
    /**
     * 餐别id
     */
    public Integer dinnerTypeId;
    /**
     * 餐别名称
     */
    public String dinnerTypeName;
    /**
     * 仓库ID
     */
    public Integer warehouseId;
    /**
     * 仓库名称
     */
    public String warehouseName;
    /**
     * 总金额
     */
    public Double totalPrice;
    /**
     * 领取人ID
     */
    public Integer receiveUserId;
    /**
     * 领取人名称
     */
    public String receiveUserName;
    /**
     * 退货时间
     */
    public Long passDate;
    /**
     * 状态
     */
    public int status;
    /**
     * 创建退货单用户名称
     */
    public String createUserName;
    /**
     * 创建时间
     */
    public Long createTime;
    /**
     * 流程状态
     */
    public Byte flowStatus;
    /**
     * 详情信息list数组
     */
    public List<ReturnMaterialOrderDetailDto> materials;
}
