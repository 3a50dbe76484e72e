/*
 * Copies a stock-return order DTO and its material lines into a ReturnMaterialOrder entity. The
 * constructor only keeps the two references. invoke writes the header fields and a freshly built
 * materials list into the entity the caller supplied, which the caller then reads. A line is
 * marked selected when its return quantity is non-zero.
 */
package com.syvotro.android.boot.order_search.returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrderDetail;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.dto.ReturnMaterialOrderDetailDto;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.dto.ReturnMaterialOrderDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Calling invoke again on the same pair overwrites the fields and replaces the materials list.
 */
public class ReturnMaterialDetailDtoToEntityConverter {
    private ReturnMaterialOrderDto dto;
    private ReturnMaterialOrder entity;

    public ReturnMaterialDetailDtoToEntityConverter(ReturnMaterialOrderDto dto, ReturnMaterialOrder entity) {
        this.dto = dto;
        this.entity = entity;
    }

    /**
     * Reads only from the DTO; the entity's earlier values for these fields are replaced.
     */
    public void invoke() {
        entity.stockReturnId = this.dto.stockReturnId;
        entity.supplierId = this.dto.supplierId;
        entity.stockReturnCode = this.dto.stockReturnCode;
        entity.shopId = this.dto.shopId;
        entity.shopName = this.dto.shopName;
        entity.dinnerTypeId = this.dto.dinnerTypeId;
        entity.dinnerTypeName = this.dto.dinnerTypeName;
        entity.warehouseId = this.dto.warehouseId;
        entity.warehouseName = this.dto.warehouseName;
        entity.receiveUserId = this.dto.receiveUserId;
        entity.receiveUserName = this.dto.receiveUserName;
        entity.passDate = this.dto.passDate;
        // Status is copied unchanged here, with no narrowing.
        entity.status = this.dto.status;
        entity.createUserName = this.dto.createUserName;
        entity.createTime = this.dto.createTime;
        entity.flowStatus = this.dto.flowStatus;
        entity.stockReturnName = this.dto.stockReturnName;
        entity.totalPrice = this.dto.totalPrice;
        // A new list of new detail objects is built, so adding or removing entries on
        // entity.materials leaves the DTO's list untouched.
        List<ReturnMaterialOrderDetail> returnMaterialOrderDetails = new ArrayList<>();
        List<ReturnMaterialOrderDetailDto> returnMaterialOrderDetailDtoList = this.dto.materials;
        // A null materials list throws NullPointerException after the header is already written;
        // an empty one yields an empty materials list.
        for(ReturnMaterialOrderDetailDto returnMaterialOrderDetailDto: returnMaterialOrderDetailDtoList) {
            ReturnMaterialOrderDetail returnMaterialOrderDetail = new ReturnMaterialOrderDetail();
            returnMaterialOrderDetail.stockReturnDetailId = returnMaterialOrderDetailDto.stockReturnDetailId;
            returnMaterialOrderDetail.supplierId = returnMaterialOrderDetailDto.supplierId;
            returnMaterialOrderDetail.stockReturnId = returnMaterialOrderDetailDto.stockReturnId;
            returnMaterialOrderDetail.warehouseId = returnMaterialOrderDetailDto.warehouseId;
            returnMaterialOrderDetail.warehouseName = returnMaterialOrderDetailDto.warehouseName;
            returnMaterialOrderDetail.materialTypeId = returnMaterialOrderDetailDto.materialTypeId;
            returnMaterialOrderDetail.materialTypeName = returnMaterialOrderDetailDto.materialTypeName;
            returnMaterialOrderDetail.materialId = returnMaterialOrderDetailDto.materialId;
            returnMaterialOrderDetail.materialCode = returnMaterialOrderDetailDto.materialCode;
            returnMaterialOrderDetail.materialName = returnMaterialOrderDetailDto.materialName;
            returnMaterialOrderDetail.materialSpec = returnMaterialOrderDetailDto.materialSpec;
            returnMaterialOrderDetail.stockUnitId = returnMaterialOrderDetailDto.stockUnitId;
            returnMaterialOrderDetail.stockUnitName = returnMaterialOrderDetailDto.stockUnitName;
            returnMaterialOrderDetail.stockOutId = returnMaterialOrderDetailDto.stockOutId;
            returnMaterialOrderDetail.stockOutDetailId = returnMaterialOrderDetailDto.stockOutDetailId;
            returnMaterialOrderDetail.stockOutNum = returnMaterialOrderDetailDto.stockOutNum;
            returnMaterialOrderDetail.stockOutPrice = returnMaterialOrderDetailDto.stockOutPrice;
            returnMaterialOrderDetail.stockReturnNum = returnMaterialOrderDetailDto.stockReturnNum;
            returnMaterialOrderDetail.stockReturnPrice = returnMaterialOrderDetailDto.stockReturnPrice;
            returnMaterialOrderDetail.stockReturnTotalPrice = returnMaterialOrderDetailDto.stockReturnTotalPrice;
            returnMaterialOrderDetail.batchCode = returnMaterialOrderDetailDto.batchCode;

            // For example, a stockReturnNum of 3 or -0.5 selects the line, while 0 or null leaves
            // it unselected. The null check must come first, because doubleValue on null would
            // throw.
            if (returnMaterialOrderDetailDto.stockReturnNum != null && returnMaterialOrderDetailDto.stockReturnNum.doubleValue() != 0) {
                returnMaterialOrderDetail.selected = true;
            } else {
                returnMaterialOrderDetail.selected = false;
            }

            returnMaterialOrderDetails.add(returnMaterialOrderDetail);
        }
        // Set only after every line converts, so a failure mid-loop leaves the previous materials
        // value on the entity.
        entity.materials = returnMaterialOrderDetails;

    }
}
