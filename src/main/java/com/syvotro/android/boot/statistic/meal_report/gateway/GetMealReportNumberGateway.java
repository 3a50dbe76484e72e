/*
 * Abstracts fetching meal-report counts for one shop between two millisecond times, returning
 * either the rows or an error.
 */
package com.syvotro.android.boot.statistic.meal_report.gateway;

import com.syvotro.android.boot.statistic.meal_report.interactor.GetMealReportNumberResponse;

public interface GetMealReportNumberGateway {
    GetMealReportNumberResponse getMealReportNumber(String shopId, long startTime, long endTime);
}
