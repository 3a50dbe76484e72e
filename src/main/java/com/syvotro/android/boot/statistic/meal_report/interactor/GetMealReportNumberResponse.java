/*
 * Carries the gateway's result to the use case: orderedNumberList is meaningful only when success
 * is true, and errorMessage only when it is false.
 */
package com.syvotro.android.boot.statistic.meal_report.interactor;

import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;

import java.util.List;

public class GetMealReportNumberResponse {
    public boolean success;
    public List<MealReportOrderedNumber> orderedNumberList;
    public String errorMessage;
}
