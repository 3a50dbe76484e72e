/*
 * Turns use-case callbacks into view calls. On start it shows a loading message; when the request
 * ends it hides loading and either passes the list on or shows the error. View calls run on
 * whatever thread the use case's responseHandler uses.
 */
package com.syvotro.android.boot.statistic.dish.ui;

import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;
import com.syvotro.android.boot.statistic.dish.interactor.GetStatisticDishInfoOutputPort;

import java.util.List;

public class GetStatisticDishInfoPresenter implements GetStatisticDishInfoOutputPort {

    private GetStatisticDishInfoView view;

    public GetStatisticDishInfoPresenter(GetStatisticDishInfoView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在获取已订情况");
    }

    @Override
    public void succeed(List<StatisticDishInfo> statisticDishInfoList) {
        // Loading is hidden before either outcome is shown, so each startRequesting is matched by
        // one hideLoading.
        view.hideLoading();
        view.getStatisticDishInfoListSucceed(statisticDishInfoList);
    }

    @Override
    public void failed(String message) {
        view.hideLoading();
        view.showErrorMessage(message);
    }
}
