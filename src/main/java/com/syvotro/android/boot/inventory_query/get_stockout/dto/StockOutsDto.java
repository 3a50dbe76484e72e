/*
 * Wraps a list of StockOutDto summaries in the field list.
 */
package com.syvotro.android.boot.inventory_query.get_stockout.dto;

import java.util.List;

public class StockOutsDto {
    public List<StockOutDto> list;
}
