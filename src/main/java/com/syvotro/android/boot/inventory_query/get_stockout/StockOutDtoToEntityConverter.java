/*
 * Copies stock-out fields one by one from a DTO onto an entity the caller supplies. invoke writes
 * into that entity and returns nothing, so the caller keeps using its own reference, as the
 * gateway does when it adds the entity to its list.
 */
package com.syvotro.android.boot.inventory_query.get_stockout;

import com.syvotro.android.boot.inventory_query.entity.StockOut;
import com.syvotro.android.boot.inventory_query.get_stockout.dto.StockOutDto;

public class StockOutDtoToEntityConverter {
    private StockOutDto dto;
    private StockOut stockOut;

    public StockOutDtoToEntityConverter(StockOutDto dto, StockOut stockOut) {
        this.dto = dto;
        this.stockOut = stockOut;
    }

    /**
     * Only these sixteen fields are copied, and every other field of the entity keeps its prior
     * value, so a field added to both classes also needs a line here.
     */
    public void invoke() {
        stockOut.stockOutId = dto.stockOutId;
        stockOut.supplierId = dto.supplierId;
        stockOut.stockOutCode = dto.stockOutCode;
        stockOut.shopId = dto.shopId;
        stockOut.shopName = dto.shopName;
        stockOut.dinnerTypeId = dto.dinnerTypeId;
        stockOut.dinnerTypeName = dto.dinnerTypeName;
        stockOut.warehouseId = dto.warehouseId;
        stockOut.warehouseName = dto.warehouseName;
        stockOut.receiveUserId = dto.receiveUserId;
        stockOut.receiveUserName = dto.receiveUserName;
        stockOut.passDate = dto.passDate;
        stockOut.status = dto.status;
        stockOut.createUserName = dto.createUserName;
        stockOut.createTime = dto.createTime;
        stockOut.flowStatus = dto.flowStatus;
    }
}
