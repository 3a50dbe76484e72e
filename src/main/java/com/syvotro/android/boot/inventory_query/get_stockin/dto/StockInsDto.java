/*
 * Wrapper whose list field holds the stock-in rows of a list reply.
 */
package com.syvotro.android.boot.inventory_query.get_stockin.dto;

import java.util.List;

public class StockInsDto {

    public List<StockInDto> list;
}
