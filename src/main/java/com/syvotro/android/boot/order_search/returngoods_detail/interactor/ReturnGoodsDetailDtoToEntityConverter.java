/*
 * Copies a purchase-return order DTO and its material lines into a ReturnGoodsOrder entity. The
 * constructor only keeps both references. invoke does all the work by writing into the entity the
 * caller passed in, so the caller reads that same object afterwards. Each DTO line becomes a new
 * ReturnGoodsOrderDetail in a fresh list, and a line is marked selected when its purchase return
 * quantity is non-zero.
 */
package com.syvotro.android.boot.order_search.returngoods_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrderDetail;
import com.syvotro.android.boot.inventory_query.get_returngoods.dto.ReturnGoodsOrderDetailDto;
import com.syvotro.android.boot.inventory_query.get_returngoods.dto.ReturnGoodsOrderDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one DTO/entity pair; calling invoke again overwrites the entity's fields and replaces its
 * materials list.
 */
public class ReturnGoodsDetailDtoToEntityConverter {
    private ReturnGoodsOrderDto dto;
    private ReturnGoodsOrder entity;

    /**
     * Stores references only; neither argument is copied or checked for null here.
     */
    public ReturnGoodsDetailDtoToEntityConverter(ReturnGoodsOrderDto dto, ReturnGoodsOrder entity) {
        this.dto = dto;
        this.entity = entity;
    }

    /**
     * Header fields are copied first, then the lines. Nothing is read from the entity, so whatever
     * values it held for these fields are replaced.
     */
    public void invoke() {
        entity.purchaseReturnId = this.dto.purchaseReturnId;
        entity.supplierId = this.dto.supplierId;
        entity.purchaseReturnCode = this.dto.purchaseReturnCode;
        entity.providerId = this.dto.providerId;
        entity.providerName = this.dto.providerName;
        entity.warehouseId = this.dto.warehouseId;
        entity.warehouseName = this.dto.warehouseName;
        entity.passDate = this.dto.passDate;
        // byteValue narrows the status to a byte, so only values from -128 to 127 keep their
        // value. A null status throws NullPointerException before any line is converted.
        entity.status = this.dto.status.byteValue();
        entity.createUserName = this.dto.createUserName;
        entity.createTime = this.dto.createTime;
        entity.flowStatus = this.dto.flowStatus;
        entity.stockInId = this.dto.stockInId;
        entity.stockInCode = this.dto.stockInCode;
        entity.batchCode = this.dto.batchCode;
        entity.purchaseReturnName = this.dto.purchaseReturnName;
        entity.totalPrice = this.dto.totalPrice;
        // A new list of new detail objects is built, so adding or removing entries on
        // entity.materials leaves the DTO's list untouched.
        List<ReturnGoodsOrderDetail> returnGoodsOrderDetails = new ArrayList<>();
        List<ReturnGoodsOrderDetailDto> returnGoodsOrderDetailDtoList = this.dto.materials;
        // A null materials list throws NullPointerException here, after the header fields are
        // already set; an empty list leaves the entity with an empty materials list.
        for(ReturnGoodsOrderDetailDto returnGoodsOrderDetailDto: returnGoodsOrderDetailDtoList) {
            ReturnGoodsOrderDetail returnGoodsOrderDetail = new ReturnGoodsOrderDetail();
            returnGoodsOrderDetail.purchaseReturnDetailId = returnGoodsOrderDetailDto.purchaseReturnDetailId;
            returnGoodsOrderDetail.supplierId = returnGoodsOrderDetailDto.supplierId;
            returnGoodsOrderDetail.stockReturnId = returnGoodsOrderDetailDto.stockReturnId;
            returnGoodsOrderDetail.warehouseId = returnGoodsOrderDetailDto.warehouseId;
            returnGoodsOrderDetail.warehouseName = returnGoodsOrderDetailDto.warehouseName;
            returnGoodsOrderDetail.materialTypeId = returnGoodsOrderDetailDto.materialTypeId;
            returnGoodsOrderDetail.materialTypeName = returnGoodsOrderDetailDto.materialTypeName;
            returnGoodsOrderDetail.materialId = returnGoodsOrderDetailDto.materialId;
            returnGoodsOrderDetail.materialCode = returnGoodsOrderDetailDto.materialCode;
            returnGoodsOrderDetail.materialName = returnGoodsOrderDetailDto.materialName;
            returnGoodsOrderDetail.materialSpec = returnGoodsOrderDetailDto.materialSpec;
            returnGoodsOrderDetail.stockUnitId = returnGoodsOrderDetailDto.stockUnitId;
            returnGoodsOrderDetail.stockUnitName = returnGoodsOrderDetailDto.stockUnitName;
            returnGoodsOrderDetail.stockInId = returnGoodsOrderDetailDto.stockInId;
            returnGoodsOrderDetail.stockInCode = returnGoodsOrderDetailDto.stockInCode;
            returnGoodsOrderDetail.stockInDetailId = returnGoodsOrderDetailDto.stockInDetailId;
            returnGoodsOrderDetail.purchaseStockInNum = returnGoodsOrderDetailDto.purchaseStockInNum;
            returnGoodsOrderDetail.purchaseStockInPrice = returnGoodsOrderDetailDto.purchaseStockInPrice;
            returnGoodsOrderDetail.purchasePurchaseReturnNum = returnGoodsOrderDetailDto.purchasePurchaseReturnNum;
            returnGoodsOrderDetail.purchasePurchaseReturnPrice = returnGoodsOrderDetailDto.purchasePurchaseReturnPrice;
            returnGoodsOrderDetail.purchasePurchaseReturnTotalPrice = returnGoodsOrderDetailDto.purchasePurchaseReturnTotalPrice;
            returnGoodsOrderDetail.stockStockInNum = returnGoodsOrderDetailDto.stockStockInNum;
            returnGoodsOrderDetail.stockStockInPrice = returnGoodsOrderDetailDto.stockStockInPrice;
            returnGoodsOrderDetail.stockPurchaseReturnNum = returnGoodsOrderDetailDto.stockPurchaseReturnNum;
            returnGoodsOrderDetail.stockPurchaseReturnPrice = returnGoodsOrderDetailDto.stockPurchaseReturnPrice;
            returnGoodsOrderDetail.stockPurchaseReturnTotalPrice = returnGoodsOrderDetailDto.stockPurchaseReturnTotalPrice;
            returnGoodsOrderDetail.batchCode = returnGoodsOrderDetailDto.batchCode;

            returnGoodsOrderDetail.purchaseReturnId = returnGoodsOrderDetailDto.purchaseReturnId;
            returnGoodsOrderDetail.purchaseUnitId = returnGoodsOrderDetailDto.purchaseUnitId;
            returnGoodsOrderDetail.purchaseUnitName = returnGoodsOrderDetailDto.purchaseUnitName;
            returnGoodsOrderDetail.stockBatchNum = returnGoodsOrderDetailDto.stockBatchNum;
            returnGoodsOrderDetail.stockId = returnGoodsOrderDetailDto.stockId;
            returnGoodsOrderDetail.purchaseStockBatchNum = returnGoodsOrderDetailDto.purchaseStockBatchNum;
            returnGoodsOrderDetail.purchaseToStock = returnGoodsOrderDetailDto.purchaseToStock;
            returnGoodsOrderDetail.batchId = returnGoodsOrderDetailDto.batchId;
            returnGoodsOrderDetail.providerId = returnGoodsOrderDetailDto.providerId;
            returnGoodsOrderDetail.providerName = returnGoodsOrderDetailDto.providerName;

            // Pre-selects lines that already have a return quantity: 2.5 or -1 gives true, while 0
            // or null gives false. The null check must come first, since doubleValue on null would
            // throw.
            if (returnGoodsOrderDetailDto.purchasePurchaseReturnNum != null && returnGoodsOrderDetailDto.purchasePurchaseReturnNum.doubleValue() != 0) {
                returnGoodsOrderDetail.selected = true;
            } else {
                returnGoodsOrderDetail.selected = false;
            }

            returnGoodsOrderDetails.add(returnGoodsOrderDetail);
        }
        // Assigned only after every line converts, so an exception inside the loop leaves the
        // entity's previous materials value in place.
        entity.materials = returnGoodsOrderDetails;

    }
}
