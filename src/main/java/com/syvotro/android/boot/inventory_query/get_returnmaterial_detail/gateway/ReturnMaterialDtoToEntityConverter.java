/*
 * Maps the server DTOs for a stock return into the app's entities by copying fields one by one.
 * Only the fields listed here survive; the other DTO fields never reach the entities.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrderDetail;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto.ReturnMaterialDetailDto;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto.ReturnMaterialDetailSupplyDto;

import java.util.ArrayList;
import java.util.List;

public class ReturnMaterialDtoToEntityConverter {

    /**
     * Copies seven header fields; supplier, warehouse, provider, stock-in and flowStatus fields
     * are dropped. The materials list is left unset here and is filled by the use case from the
     * separate item request.
     */
    public ReturnMaterialOrder convert(ReturnMaterialDetailDto dto) {
        ReturnMaterialOrder order = new ReturnMaterialOrder();
        order.stockReturnCode = dto.stockReturnCode;
        order.createTime = dto.createTime;
        order.createUserName = dto.createUserName;
        order.shopName = dto.shopName;
        order.status = dto.status;
        order.totalPrice = dto.totalPrice;
        order.passDate = dto.passDate;
        return order;
    }


    /**
     * Builds a new list with one detail per DTO, in the same order. An empty input gives an empty
     * list.
     */
    public List<ReturnMaterialOrderDetail> convertSupplyList(List<ReturnMaterialDetailSupplyDto> list) {
        List<ReturnMaterialOrderDetail> supplyList = new ArrayList<>();
        ReturnMaterialOrderDetail supply;
        // A single variable is reused, but a fresh object is created on each pass, so no two
        // entries share an instance.
        for (ReturnMaterialDetailSupplyDto dto : list) {
            supply = new ReturnMaterialOrderDetail();
            supply.materialName = dto.materialName;
            supply.materialTypeName = dto.materialTypeName;
            supply.materialSpec = dto.materialSpec;
            supply.stockUnitName = dto.stockUnitName;
            supply.stockReturnNum = dto.stockReturnNum;
            supply.stockReturnTotalPrice = dto.stockReturnTotalPrice;
            supplyList.add(supply);
        }
        return supplyList;
    }
}
