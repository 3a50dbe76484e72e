/*
 * Copies the summary fields of one StockInDto into a caller-supplied StockIn; construct with both
 * objects, then call invoke, which overwrites those fields on the target.
 */
package com.syvotro.android.boot.inventory_query.get_stockin;

import com.syvotro.android.boot.inventory_query.entity.StockIn;
import com.syvotro.android.boot.inventory_query.get_stockin.dto.StockInDto;

public class StockInDtoToEntityConverter {

    private StockInDto dto;
    private StockIn stockIn;

    public StockInDtoToEntityConverter(StockInDto dto, StockIn stockIn) {
        this.dto = dto;
        this.stockIn = stockIn;
    }

    /**
     * Values are assigned as-is, so a null field in the DTO stays null in the entity, and fields
     * not listed keep their previous value.
     */
    public void invoke() {
        stockIn.stockInId = dto.stockInId;
        stockIn.warehouseName = dto.warehouseName;
        stockIn.createTime = dto.createTime;

        stockIn.stockInCode = dto.stockInCode;
        stockIn.providerName = dto.providerName;
        stockIn.totalPrice = dto.totalPrice;
        stockIn.flowStatus = dto.flowStatus;
        stockIn.stockInType = dto.stockInType;
    }
}
