/*
 * Holds one dish's total reservations and its breakdown by dinner type, as parsed from the report
 * reply.
 */
package com.syvotro.android.boot.statistic.dish.gateway.dto;

import java.util.List;

public class StatisticDishInfo {

    //菜品名称
    public String foodName;

    //预定总数
    public double reserveTotalNum;

    //餐型预定情况列表
    public List<StatisticDishDinnerTypeInfo> dinnerReserveInfoList;

}
