/*
 * Holds one order as shown in the list, with public fields and no behaviour; the converter fills
 * every field from the network DTO by direct assignment.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.entity;

public class HostMealOrder {
    public String orderId;
    public String orderSource;
    public String entertainOrderId;
    public int supplierId;
    public int shopId;
    public String shopName;
    public int dinnerId;
    public String dinnerName;
    public int shopRoomId;
    public String shopRoomName;
    public long shopRoomTimeStart;
    public long shopRoomTimeEnd;
    public long dinnerDate;
    public long dinnerTimeStart;
    public long dinnerTimeEnd;
    public String supplierUserId;
    public String supplierUserName;
    public String supplierUserMobile;
    public int supplierUserOrgId;
    public String supplierUserOrgName;
    public String entertainOrderType;
    /**
     * Not read by the adapter; the status label comes from entertainOrderStatus below.
     */
    public int orderStatus;
    public int peopleNum;
    public String shopRoomRequire;
    public String foodRequire;
    public String visitPerson;
    public String visitReason;
    public String companyPerson;
    public String foodDesc;
    /**
     * Status code that the adapter turns into a label, with -1, 1, 2 and 3 recognised.
     */
    public int entertainOrderStatus;
    public int payType;
    public int totalAmount;
    public int totalPayAmount;
    public String publicWalletUserId;
    public String publicWalletUserName;
    public int walletPayAmount;
    public int signAmount;
    public boolean signSettleEnable;
    public String createUserId;
    public String createUserName;
    public long createTime;
    public long updateTime;
    public String updateUserId;
    public String updateUserName;
}
