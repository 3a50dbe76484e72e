/*
 * Matches the data object whose list field carries the orders.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods.dto;

import java.util.List;

public class ReturnGoodsOrdersDto {
    public List<ReturnGoodsOrderDto> list;
}
