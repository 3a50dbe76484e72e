/*
 * Wraps the detail-list reply's material lines in the field list.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto;

import java.util.List;

public class StockOutDetailSupplyListDto {
    public List<StockOutDetailSupplyDto> list;
}
