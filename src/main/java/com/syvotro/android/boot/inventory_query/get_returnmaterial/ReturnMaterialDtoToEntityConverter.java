/*
 * Copies the header fields of one ReturnMaterialOrderDto onto a caller-supplied
 * ReturnMaterialOrder; the constructor only stores both objects, and invoke performs the copy,
 * overwriting the entity each time it is called.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.dto.ReturnMaterialOrderDto;

public class ReturnMaterialDtoToEntityConverter {
    private ReturnMaterialOrderDto dto;
    private ReturnMaterialOrder entity;

    public ReturnMaterialDtoToEntityConverter(ReturnMaterialOrderDto dto, ReturnMaterialOrder entity) {
        this.dto = dto;
        this.entity = entity;
    }

    /**
     * Assignments are independent of each other and leave stockReturnName, totalPrice and the
     * materials list untouched on the entity, so those keep whatever values the entity held
     * before.
     */
    public void invoke() {
        entity.stockReturnId = dto.stockReturnId;
        entity.supplierId = dto.supplierId;
        entity.stockReturnCode = dto.stockReturnCode;
        entity.shopId = dto.shopId;
        entity.shopName = dto.shopName;
        entity.dinnerTypeId = dto.dinnerTypeId;
        entity.dinnerTypeName = dto.dinnerTypeName;
        entity.warehouseId = dto.warehouseId;
        entity.warehouseName = dto.warehouseName;
        entity.receiveUserId = dto.receiveUserId;
        entity.receiveUserName = dto.receiveUserName;
        entity.passDate = dto.passDate;
        entity.status = dto.status;
        entity.createUserName = dto.createUserName;
        entity.createTime = dto.createTime;
        entity.flowStatus = dto.flowStatus;
    }
}
