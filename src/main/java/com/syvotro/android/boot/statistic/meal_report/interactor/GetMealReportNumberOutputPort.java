/*
 * Callbacks the use case posts through its response executor: startRequesting first, then one of
 * succeed or failed.
 */
package com.syvotro.android.boot.statistic.meal_report.interactor;

import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;

import java.util.List;

public interface GetMealReportNumberOutputPort {
    void startRequesting();
    void succeed(List<MealReportOrderedNumber> orderedNumberList);
    void failed(String errorMessage);
}
