/*
 * Plain mutable record of one meal order as a flat set of public fields, held in lists by
 * HostMealOrderListDto; it has no behavior, so it carries whatever values the code that fills it
 * assigns.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.gateway.dto;

/**
 * Unset fields keep Java defaults (null, 0 or false), so a missing int or long value cannot be
 * told apart from a real zero.
 */
public class HostMealOrderDto {
    public String orderId;
    public String visitPerson;
    public String visitReason;
    public long dinnerDate;
    public int dinnerId;
    public String dinnerName;
    public long dinnerTimeStart;
    public long dinnerTimeEnd;
    public String entertainOrderType;
    public String foodRequire;
    public String companyPerson;
    public String orderSource;
    public String foodDesc;
    /**
     * This status is kept apart from orderStatus below; both are raw int codes with no checks on
     * their range.
     */
    public int entertainOrderStatus;
    public String publicWalletUserId;
    public String publicWalletUserName;
    public int walletPayAmount;
    public int shopRoomId;
    public String shopRoomName;
    public long shopRoomTimeStart;
    public long shopRoomTimeEnd;
    public String shopRoomRequire;
    public int supplierId;
    public int supplierUserOrgId;
    public String supplierUserId;
    public String supplierUserName;
    public String supplierUserOrgName;
    public String supplierUserMobile;
    public int orderStatus;
    public int payType;
    public long createTime;
    public String createUserId;
    public String createUserName;
    public long updateTime;
    public String updateUserId;
    public String updateUserName;
    public int shopId;
    public String shopName;
    public int totalPayAmount;
    public boolean signSettleEnable;
    public int signAmount;
    public int totalAmount;
    public int peopleNum;
    public String entertainOrderId;
}
