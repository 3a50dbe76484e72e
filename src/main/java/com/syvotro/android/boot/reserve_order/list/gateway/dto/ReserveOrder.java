/*
 * Holds one reserve order as parsed from the list reply and has no behaviour of its own. The
 * adapter reads only the buyer name, dinner type name, total amount and allStatus.
 */
package com.syvotro.android.boot.reserve_order.list.gateway.dto;

/**
 * 预定单
 */
public class ReserveOrder {
    public String orderId;
    public String shopId;
    public String shopCategoryId;
    public String shopName;
    public String buyerId;
    public String buyerName;
    public String sellerId;
    public String sellerName;
    public String shopCategoryName;
    /**
     * The adapter shows this divided by 100, so 1250 displays as 12.5.
     */
    public int totalAmount;
    public long orderCreateTime;
    public long payTime;
    public int payStatus;
    public int orderStatus;
    /**
     * The adapter turns this code into the row's status label; codes outside 1 to 14 show an empty
     * label.
     */
    public int allStatus;
    public String payType;
    public int dinnerTypeId;
    public String dinnerTypeName;
    public String dinnerDate;
    public int dinnerTimeStart;
    public int dinnerTimeEnd;
    public String reserveType;// 餐类型
    public String reserveRemark;
    public String dinnerCode;
    public String eaterName;
    public String eaterMobile;
    public String addressDetails;//收餐地址

    public String deviceType;
    public String deviceSn;
    public String printStatus;
    public String orderDetailDesc;
    public int orderFoodType;
    public int refundAmount;// 退款金额总额
    public long refundTime;// 退款时间
    public String refundStatus;// 退款状态
    public long takeTime;// 取餐时间
    public String supplierId;// 商户编号
    public String currentTime;// 当前时间
    public long expireTime;// 未付款到期时间
    public String createUserId;
    public int discountAmount;
    public int orderSource;
    public String thirdTradeNo;
    public String thirdUserId;
    public int medium;// 用餐形式
    public int supplierReceiveAmount;// 商户实际回款
    public int orderType;// 下单终端
    public int orderDiscountAmount;// 用户在商家的优惠券-总额
    public int serviceAmount;// 服务费
    public int buyerPayAmount;// 用户实际支付
    public int totalPayAmount;// 用户总支付
    public String supplierUserOrgId;
    public String supplierUserOrgFullCode;

}
