/*
 * Holds one dish line of an entertainment order response: the inherited order-detail fields plus
 * two identifier strings.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.dto;

import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.ZysOrderDetailListEntity;

public class EntertainOrderDishDto extends ZysOrderDetailListEntity {
    public String entertainOrderDetailId;
    public String entertainOrderId;
}
