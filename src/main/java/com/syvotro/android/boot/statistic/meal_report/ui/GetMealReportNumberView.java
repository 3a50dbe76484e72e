/*
 * Screen-side callbacks the presenter drives: loading shown, then hidden, then either an error
 * message or the list of meal-report counts.
 */
package com.syvotro.android.boot.statistic.meal_report.ui;

import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;

import java.util.List;

public interface GetMealReportNumberView {
    void showLoading(String message);
    void hideLoading();
    void showErrorMessage(String errorMessage);
    void getMealReportNumberListSucceed(List<MealReportOrderedNumber> orderedNumberList);
}
