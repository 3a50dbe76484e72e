/*
 * Callback contract the use case drives on its response executor: startRequesting when a request
 * is accepted, then succeed with the orders or failed with the error text.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;

import java.util.List;

public interface GetHostMealOrderListOutputPort {
    /**
     * 开始请求
     */
    void startRequesting();

    /**
     * 请求成功的返回
     *
     * @param roomsOrderList 返回的订单
     */
    void succeed(List<HostMealOrder> roomsOrderList);

    /**
     * 请求失败返回
     *
     * @param errorMessage 包含错误信息
     */
    void failed(String errorMessage);
}
