/*
 * Wraps a list of HostMealOrderDto records; the list stays null until assigned.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.gateway.dto;

import java.util.List;

public class HostMealOrderListDto {
    public List<HostMealOrderDto> list;
}
