/*
 * JSON shape of one return-goods order as the server sends it, with its material lines in
 * materials.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods.dto;

import java.util.List;

public class ReturnGoodsOrderDto {
    //退货主键
    public String purchaseReturnId;
    //供应商id
    public Integer supplierId;
    //退货编号
    public String purchaseReturnCode;
    //退货名称
    public String purchaseReturnName;
    //供应商id
    public Integer providerId;
    //供应商名称
    public String providerName;
    //仓库id
    public Integer warehouseId;
    //仓库名称
    public String warehouseName;
    //日期选择
    public Long passDate;
    /**
     * status and flowStatus arrive as Byte codes that nothing in this file interprets.
     */
    public Byte status;
    public String createUserName;
    //时间戳
    public Long createTime;
    //总价
    public Double totalPrice;
    //流水状态
    public Byte flowStatus;
    //入库单id
    public String stockInId;
    //入库编码
    public String stockInCode;
    //单据批次号
    public String batchCode;

    public List<ReturnGoodsOrderDetailDto> materials;//details
}
