/*
 * Carries one dish line of an order. subList holds lines of the same type, so a line can nest
 * others into a tree. The presenter reads only foodName, foodNum and foodPrice, and only from the
 * top-level lines.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

import java.util.List;

public class ZysOrderDetailListDto {

    public String detailId;
    public String parentDetailId;
    public int shopId;
    public int supplierId;
    public String orderId;
    public int foodId;
    public int foodTemplateId;
    public String goodsName;
    public int goodsNum;
    public int goodsSellAmount;
    public int orderStatus;
    public int retailEnable;
    public int refundStatus;
    public long createTime;
    public long updateTime;
    public int createUserId;
    public String createUserName;
    public int updateUserId;
    public String updateUserName;
    public int dinnerTypeId;
    public String dinnerTypeName;
    public long dinnerDate;
    public String foodName;
    public int foodType;
    public String foodSpec;
    public int foodClassId;
    public String foodClassName;
    public int foodOriPrice;
    public int foodPrice;
    /**
     * A double, so the quantity can be fractional. The presenter multiplies it by foodPrice, in
     * cents, to get the line total.
     */
    public double foodNum;
    public String foodUnit;
    public int foodSpecId;
    public int foodSetId;

    public List<ZysOrderDetailListDto> subList;

}
