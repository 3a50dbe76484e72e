/*
 * Carries a gateway result: the HTTP gateway fills the list only on success and errorMessage only
 * on failure.
 */
package com.syvotro.android.boot.statistic.dish.interactor;

import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;

import java.util.List;

public class GetStatisticDishInfoResponse {

    public boolean success;

    public List<StatisticDishInfo> statisticDishInfoList;

    public String errorMessage;
}
