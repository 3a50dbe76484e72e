/*
 * Copies fields one by one from a return-goods order DTO into an entity the caller supplies. The
 * constructor only stores both objects, and invoke does the copy.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.get_returngoods.dto.ReturnGoodsOrderDto;

public class ReturnGoodsDtoToEntityConverter {
    private ReturnGoodsOrderDto dto;
    private ReturnGoodsOrder entity;

    public ReturnGoodsDtoToEntityConverter(ReturnGoodsOrderDto returnGoodsOrderDto, ReturnGoodsOrder returnGoodsOrder) {
        this.dto = returnGoodsOrderDto;
        this.entity = returnGoodsOrder;
    }

    /**
     * Copies fifteen fields. purchaseReturnName, totalPrice and materials on the DTO are not
     * carried over, so the entity keeps whatever it held for any field not assigned here. Calling
     * invoke again simply repeats the copy.
     */
    public void invoke() {
        entity.purchaseReturnId = dto.purchaseReturnId;
        entity.supplierId = dto.supplierId;
        entity.purchaseReturnCode = dto.purchaseReturnCode;
        entity.providerId = dto.providerId;
        entity.providerName = dto.providerName;
        entity.warehouseId = dto.warehouseId;
        entity.warehouseName = dto.warehouseName;
        entity.passDate = dto.passDate;
        entity.status = dto.status;
        entity.createUserName = dto.createUserName;
        entity.createTime = dto.createTime;
        entity.flowStatus = dto.flowStatus;
        entity.stockInId = dto.stockInId;
        entity.stockInCode = dto.stockInCode;
        entity.batchCode = dto.batchCode;
    }
}
