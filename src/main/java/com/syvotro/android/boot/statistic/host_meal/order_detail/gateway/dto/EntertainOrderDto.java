/*
 * Carries one entertainment order through the gateway layer as public fields: the booker, shop and
 * room, dinner and room times, visitor details, supplier contact, payment figures and the order's
 * dish lines.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.dto;

import java.util.List;

public class EntertainOrderDto {
    public String companyPerson;
    public long createTime;
    public String createUserId;
    public String createUserName;
    public long dinnerDate;
    public int dinnerId;
    public String dinnerName;
    public long dinnerTimeEnd;
    public long dinnerTimeStart;
    /**
     * Each dish line in this list carries its own entertainOrderId and entertainOrderDetailId
     * alongside the inherited detail fields.
     */
    public List<EntertainOrderDishDto> entertainOrderDetailResList;
    public String entertainOrderId;
    public int entertainOrderStatus;
    public String entertainOrderType;
    public String foodDesc;
    public String foodRequire;
    public String orderId;
    public String orderSource;
    public int orderStatus;
    public int payType;
    public int peopleNum;
    public String publicWalletUserId;
    public String publicWalletUserName;
    public int shopId;
    public String shopName;
    public int shopRoomId;
    public String shopRoomName;
    public String shopRoomRequire;
    public long shopRoomTimeEnd;
    public long shopRoomTimeStart;
    /**
     * These amounts and counts are plain ints; no unit or scale is applied in this class.
     */
    public int signAmount;
    public boolean signSettleEnable;
    public int supplierId;
    public String supplierUserId;
    public String supplierUserMobile;
    public String supplierUserName;
    public int supplierUserOrgId;
    public String supplierUserOrgName;
    public int totalAmount;
    public int totalPayAmount;
    public long updateTime;
    public String updateUserId;
    public String updateUserName;
    public String visitPerson;
    public String visitReason;
    public int walletPayAmount;
}
