package com.syvotro.android.boot.statistic.host_meal.statistic.interactor;

/**
 * Called by GetHostMealStatisticUseCase on its response executor: startRequesting, then one of
 * succeed or failed.
 */
public interface GetHostMealStatisticOutputPort {
    /**
     * 请求开始
     */
    void startRequesting();

    /**
     * 请求完成
     * @param orderCount 订单数
     * @param personCount 就餐人数
     * @param totalPayAmount 支付金额
     */
    void succeed(int orderCount, int personCount, int totalPayAmount);

    /**
     * 错误
     * @param errorMessage 错误信息
     */
    void failed(String errorMessage);
}
