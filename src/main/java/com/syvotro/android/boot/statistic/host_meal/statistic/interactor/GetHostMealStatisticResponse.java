/*
 * Gateway result for the statistic use case, whose counts are read only when success is true.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.interactor;

public class GetHostMealStatisticResponse {
    public boolean success;
    public String errorMessage;
    public int orderCount;
    public int personCount;
    public int totalPayAmount;
}
