/*
 * Wrapper holding the material lines of one stock-in record as a single list.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto;

import java.util.List;

public class StockInDetailSupplyListDto {

    public List<StockInDetailSupplyDto> list;

}
