/*
 * Maps return-goods detail DTOs into order and order-detail entities, building one fresh entity
 * per input and copying only a subset of the fields.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrderDetail;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto.ReturngoodsDetailDto;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto.ReturngoodsDetailSupplyDto;

import java.util.ArrayList;
import java.util.List;

public class ReturngoodsDtoToEntityConverter {
    /**
     * Copies eight header fields: code, creation time, creating user, warehouse name, status,
     * provider name, total price and pass date. No id field is set on the returned entity.
     */
    public ReturnGoodsOrder convert(ReturngoodsDetailDto returngoodsDetailDto) {
        ReturnGoodsOrder returnGoodsOrder  = new ReturnGoodsOrder();
        returnGoodsOrder.purchaseReturnCode = returngoodsDetailDto.purchaseReturnCode;
        returnGoodsOrder.createTime = returngoodsDetailDto.createTime;
        returnGoodsOrder.createUserName = returngoodsDetailDto.createUserName;
        returnGoodsOrder.warehouseName = returngoodsDetailDto.warehouseName;
        returnGoodsOrder.status = returngoodsDetailDto.status;
        returnGoodsOrder.providerName = returngoodsDetailDto.providerName;
        returnGoodsOrder.totalPrice = returngoodsDetailDto.totalPrice;
        returnGoodsOrder.passDate = returngoodsDetailDto.passDate;
        return returnGoodsOrder;
    }

    /**
     * Walks the list in order and builds one detail per item, so the result has the same size and
     * order. An empty list gives an empty result, and the list must not be null.
     */
    public List<ReturnGoodsOrderDetail> convertSupplyList(List<ReturngoodsDetailSupplyDto> list) {
        List<ReturnGoodsOrderDetail> returnGoodsOrderDetailList = new ArrayList<>();
        for(ReturngoodsDetailSupplyDto returngoodsDetailSupplyDto:list){
            ReturnGoodsOrderDetail returnGoodsOrderDetail  = new ReturnGoodsOrderDetail();
            // Six fields are copied per line: material name, type name and spec, purchase unit
            // name, return quantity and return total price.
            returnGoodsOrderDetail.materialName = returngoodsDetailSupplyDto.materialName;
            
            returnGoodsOrderDetail.materialTypeName = returngoodsDetailSupplyDto.materialTypeName;
            returnGoodsOrderDetail.materialSpec = returngoodsDetailSupplyDto.materialSpec;
            
            returnGoodsOrderDetail.purchaseUnitName = returngoodsDetailSupplyDto.purchaseUnitName;
            returnGoodsOrderDetail.purchasePurchaseReturnNum = returngoodsDetailSupplyDto.purchasePurchaseReturnNum;
            returnGoodsOrderDetail.purchasePurchaseReturnTotalPrice = returngoodsDetailSupplyDto.purchasePurchaseReturnTotalPrice;
            returnGoodsOrderDetailList.add(returnGoodsOrderDetail);
        }
        return returnGoodsOrderDetailList;
    }
}
