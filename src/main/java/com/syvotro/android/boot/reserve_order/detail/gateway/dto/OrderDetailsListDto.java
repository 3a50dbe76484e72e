/*
 * Holds the order header of a reserve-order detail response as plain public fields, filled by the
 * gateway and read by the presenter, which turns it into display rows. Amount fields are integers
 * that the presenter divides by 100 before showing them. Time fields are longs that it formats as
 * epoch milliseconds.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

import java.util.List;

public class OrderDetailsListDto {

    public String orderId;
    public int shopId;
    public int shopCategoryId;
    public String shopCategoryName;
    public String shopName;
    public String shopPicUrl;
    public int sellerId;
    public String sellerName;
    public int supplierId;
    public String buyerId;
    public String buyerName;
    /**
     * dinnerDate is shown date-only. orderCreateTime is always formatted, while takeTime and
     * payTime show "--" when they are not positive.
     */
    public long dinnerDate;
    public long orderCreateTime;
    public int orderDiscountAmount;
    public int serviceAmount;
    public int supplierUserOrgId;
    public String supplierUserOrgFullCode;
    public int dinnerTypeId;
    public String dinnerTypeName;
    /**
     * Both meal-time bounds are passed through TimeUtil.getHour to build the meal row, shown as
     * the meal name followed by the two bounds in parentheses.
     */
    public int dinnerTimeStart;
    public int dinnerTimeEnd;
    public long currentTime;

    /**
     * 1堂食 2自提 3外卖
     */
    public int orderType;
    public int orderFoodType;
    public int orderStatus;
    /**
     * The presenter builds its status row from allStatus, not orderStatus. Codes outside 1 to 14
     * give an empty string.
     */
    public int allStatus;
    public int commentStatus;

    public String orderDetailDesc;
    public String deviceSn;
    public String deviceType;
    public String callNumber;
    public int medium;
    public String dinnerCode;
    /**
     * 支付方式 1支付宝 2微信 3账户余额 4现金 10银联 11翼支付
     */
    public int payType;
    public String thirdTradeNo;
    public String thirdUserId;
    public int payStatus;
    public int refundStatus;
    public boolean refundEnable;//false禁止退款 true可以退款
    public double refundStartHour;//允许退款的时间(小时)
    public boolean printStatus;
    public int cashAmount;
    public int supplementAmount;
    public int buyerPayAmount;
    public int refundAmount;

    public int supplementOneAmount;
    public int supplementTwoAmount;
    public int supplementThreeAmount;
    public int supplementFourAmount;
    public int supplementFiveAmount;
    public String supplementOneName;
    public String supplementTwoName;
    public String supplementThreeName;
    public String supplementFourName;
    public String supplementFiveName;

    public int reserveType;
    public int orderSource;

    public String addressDetails;

    public int boardAmount;
    public int discountAmount;
    public Object shopDirectory;
    public int supplierReceiveAmount;//供应商实收金额

    public long expireTime;//过期时间
    public String reserveRemark;//预约备注
    public int previousPreparationNum;
    public long payTime;
    public int totalAmount;
    public int totalPayAmount;
    public long takeTime;//取餐时间
    public long takeEndTime;//结束取餐时间
    public long refundTime;
    public String refundId;//退款单ID
    /**
     * The presenter does not read these nested takeout, meal-type and dish-list fields. It uses
     * the same kinds of data held directly on ReserveOrderDetailDto.
     */
    public ZysOrderDetailTakeoutDto orderInfoTakeoutRes;
    public ZysDinnerTypeDto dinnerTypeVo;
    public List<ZysOrderDetailListDto> orderDetailResList;
}
