/*
 * Plain data holder for one meal-report order as parsed from the reply; the adapter reads
 * supplierUserName, dinnerTypeName, dinnerDate and dinnerOfferStatus from it.
 */
package com.syvotro.android.boot.meal_report_order.list.gateway.dto;

public class MealReportOrder {

    public String dinnerOfferId;

    public String offerUserId;

    public long dinnerDate;

    public int dinnerTypeId;

    public String supplierUserId;

    public String offerUserName;

    public String supplierUserName;

    public String dinnerTypeName;

    public int dinnerOfferStatus; //订单状态 1:已报未用餐 2:已报用餐 3:未报用餐
}
