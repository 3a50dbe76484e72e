/*
 * Blocking fetch of summary counts for one shop and time range, called by
 * GetHostMealStatisticUseCase on its task executor.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.gateway;

import com.syvotro.android.boot.statistic.host_meal.statistic.interactor.GetHostMealStatisticResponse;

public interface GetHostMealStatisticGateway {
    GetHostMealStatisticResponse getStatistic(String shopId, long startTime, long endTime);
}
