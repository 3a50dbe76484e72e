/*
 * Display operations driven by GetHostMealStatisticPresenter; each result method is called just
 * after hideLoading.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.ui;

public interface GetHostMealStatisticView {
    void showLoading(String message);
    void hideLoading();
    void getHostMealStatisticSucceed(int orderCount, int personCount, int totalPayAmount);
    void getStatisticFailed(String errorMessage);
}
