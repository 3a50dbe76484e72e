/*
 * Declares the single call that fetches per-dish reservation statistics for one shop, a dimension
 * and a start-to-end time range.
 */
package com.syvotro.android.boot.statistic.dish.gateway;

import com.syvotro.android.boot.statistic.dish.interactor.GetStatisticDishInfoResponse;

public interface GetStatisticDishInfoGateway {
    GetStatisticDishInfoResponse getStatisticDishInfo(String shopId, String dimension, long dateTimeStart, long dateTimeEnd);
}
