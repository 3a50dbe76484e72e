/*
 * Plain data for one dish line of an order, with no logic; the DTO dish type extends it, so
 * converted dish lists can be stored as this type.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.entity;

public class ZysOrderDetailListEntity {

    public String orderId;
    /**
     * For entertain orders, detailId and orderId are filled by the converter from the DTO's
     * entertainOrderDetailId and entertainOrderId.
     */
    public String detailId;
    public int dinnerTypeId;
    public String dinnerTypeName;
    public long dinnerDate;
    public int supplierId;
    public int shopId;
    public String parentDetailId;
    public int foodId;
    public String foodName;
    public double foodNum;
    public int foodPrice;
    public int foodOriPrice;
    public int foodSetId;
    public int foodSpecId;
    public String foodSpec;
    public String comboDetails;
    public int foodType;
    public int foodClassId;
    public String foodClassName;
    public int refundStatus;
    public int orderStatus;
    public long createTime;
    public String createUserId;
    public String createUserName;
    public long updateTime;
    public String updateUserId;
    public String updateUserName;
    public String foodUnit;
    public int foodTemplateId;
}
