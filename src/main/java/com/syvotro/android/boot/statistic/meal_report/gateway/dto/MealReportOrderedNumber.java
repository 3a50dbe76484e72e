/*
 * JSON-mapped row holding one dinner type's time window and its declared, taken and untaken meal
 * counts.
 */
package com.syvotro.android.boot.statistic.meal_report.gateway.dto;

public class MealReportOrderedNumber {
    public int startTime;
    public int endTime;
    public String dinnerTypeName;
    public int dinnerTypeId;
    public long offerCount;//申报餐次总数
    public long offerNoTakeCount;//申报未取餐次总数
    public long offerTakeCount;//申报已取餐次总数
    public long noOfferTakeCount;//未申报已取餐次总数
}
