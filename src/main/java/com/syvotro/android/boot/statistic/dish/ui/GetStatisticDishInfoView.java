/*
 * Declares what the screen offers the presenter: a loading indicator to show and hide, delivery of
 * the dish statistics list, and an error display.
 */
package com.syvotro.android.boot.statistic.dish.ui;

import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;

import java.util.List;

public interface GetStatisticDishInfoView {
    void showLoading(String message);
    void hideLoading();
    void getStatisticDishInfoListSucceed(List<StatisticDishInfo> statisticDishInfoList);
    void showErrorMessage(String message);
}
