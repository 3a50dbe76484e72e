/*
 * Holds the three summary numbers parsed from the statistics reply.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.gateway;

public class HostMealStatisticDto {
    public int orderCount;
    public int personCount;
    public int totalPayAmount;
}
