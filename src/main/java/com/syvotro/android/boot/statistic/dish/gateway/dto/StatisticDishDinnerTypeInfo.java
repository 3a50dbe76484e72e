/*
 * Holds the reservation count of one dish for one dinner type.
 */
package com.syvotro.android.boot.statistic.dish.gateway.dto;

public class StatisticDishDinnerTypeInfo {
    //餐型id
    public String dinnerTypeId;

    //餐型名称
    public String dinnerTypeName;

    //预定数
    public double reserveNum;
}
