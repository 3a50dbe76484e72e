/*
 * Receives the use case's progress: a start notice, then either the dish statistics list or a
 * failure message.
 */
package com.syvotro.android.boot.statistic.dish.interactor;

import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;

import java.util.List;

public interface GetStatisticDishInfoOutputPort {
    void startRequesting();
    void succeed(List<StatisticDishInfo> statisticDishInfoList);
    void failed(String message);
}
