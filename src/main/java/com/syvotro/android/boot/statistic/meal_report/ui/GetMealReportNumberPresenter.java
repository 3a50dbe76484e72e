/*
 * Turns use-case callbacks into view calls. A request start shows a fixed loading message. On
 * success or failure the presenter hides the loading indicator before it passes on the list or the
 * error text.
 */
package com.syvotro.android.boot.statistic.meal_report.ui;

import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;
import com.syvotro.android.boot.statistic.meal_report.interactor.GetMealReportNumberOutputPort;

import java.util.List;

public class GetMealReportNumberPresenter implements GetMealReportNumberOutputPort {
    private GetMealReportNumberView view;

    public GetMealReportNumberPresenter(GetMealReportNumberView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在获取已订情况");
    }

    @Override
    public void succeed(List<MealReportOrderedNumber> orderedNumberList) {
        // Loading is hidden before the result is delivered, so the indicator is gone by the time
        // the view shows the data.
        view.hideLoading();
        view.getMealReportNumberListSucceed(orderedNumberList);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
