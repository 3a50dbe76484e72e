package com.syvotro.android.boot.statistic.reserve.gateway;

import com.syvotro.android.boot.statistic.reserve.interactor.GetOrderedBookingTypeNumberResponse;

/**
 * 查询某日预定餐段数量
 */
public interface GetOrderedBookingTypeNumberGateway {
    /**
     * 查询某日预定各个餐段的数量
     * @param shopId 商户id
     * @param dinnerDateStart 开始时间
     * @param dinnerDateEnd 结束时间
     * @return 查询到的餐段预定列表
     */
    GetOrderedBookingTypeNumberResponse getOrderedBookingTypeNumber(String shopId, long dinnerDateStart, long dinnerDateEnd);
}
