/*
 * Maps gateway DTOs to inventory entities: convert copies a stock-out header into a StockOutOrder,
 * and convertSupplyList turns each material line into a StockOutOrderDetail. Only a subset is
 * copied; ids, codes, batch data and unit prices are dropped. convert never sets materials, so the
 * caller attaches the lines afterwards.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway;

import com.syvotro.android.boot.inventory_query.entity.StockOutOrder;
import com.syvotro.android.boot.inventory_query.entity.StockOutOrderDetail;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto.StockOutDetailDto;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto.StockOutDetailSupplyDto;

import java.util.ArrayList;
import java.util.List;

public class StockOutDtoToEntityConverter {
    /**
     * Reads dto fields with no null check, so a null dto throws NullPointerException.
     */
    public StockOutOrder convert(StockOutDetailDto dto) {
        StockOutOrder order = new StockOutOrder();
        order.stockOutCode = dto.stockOutCode;
        order.createTime = dto.createTime;
        order.createUserName = dto.createUserName;
        order.warehouseName = dto.warehouseName;
        order.shopName = dto.shopName;
        order.receiveUserName = dto.receiveUserName;
        order.totalPrice = dto.totalPrice;
        order.dinnerTypeName = dto.dinnerTypeName;
        order.passDate = dto.passDate;
        order.patchDate = dto.patchDate;
        order.status = dto.status;
        return order;
    }

    /**
     * Keeps input order with one entity per DTO; an empty list gives an empty result and a null
     * list throws NullPointerException at the loop.
     */
    public List<StockOutOrderDetail> convertSupplyList(List<StockOutDetailSupplyDto> list) {
        List<StockOutOrderDetail> result = new ArrayList<>();
        for (StockOutDetailSupplyDto dto : list) {
            StockOutOrderDetail detail = new StockOutOrderDetail();
            detail.materialName = dto.materialName;
            detail.materialTypeName = dto.materialTypeName;
            detail.materialSpec = dto.materialSpec;
            detail.stockUnitName = dto.stockUnitName;
            detail.stockOutNum = dto.stockOutNum;
            detail.stockOutTotalPrice = dto.stockOutTotalPrice;
            result.add(detail);
        }
        return result;
    }
}
