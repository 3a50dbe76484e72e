/*
 * Maps the detail endpoints' DTOs to entities. convert builds a StockInOrder header from a
 * StockInDetailDto, and convertSupplyList builds one StockInOrderDetail per supply DTO. Both
 * create new objects and copy chosen fields as-is. The class has no fields, so one instance can
 * serve any number of calls.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway;

import com.syvotro.android.boot.inventory_query.entity.StockInOrder;
import com.syvotro.android.boot.inventory_query.entity.StockInOrderDetail;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto.StockInDetailDto;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto.StockInDetailSupplyDto;

import java.util.ArrayList;
import java.util.List;

public class StockInDtoToEntityConverter {

    /**
     * Copies ten header fields; any other StockInOrder field keeps its default, and a null in the
     * DTO stays null.
     */
    public StockInOrder convert(StockInDetailDto stockInDetailDto) {
        StockInOrder stockInOrder = new StockInOrder();
        stockInOrder.stockInCode = stockInDetailDto.stockInCode;
        stockInOrder.createTime = stockInDetailDto.createTime;
        stockInOrder.batchCode = stockInDetailDto.batchCode;
        stockInOrder.createUserName = stockInDetailDto.createUserName;
        stockInOrder.warehouseName = stockInDetailDto.warehouseName;
        stockInOrder.stockInType = stockInDetailDto.stockInType;
        stockInOrder.providerName = stockInDetailDto.providerName;
        stockInOrder.totalPrice = stockInDetailDto.totalPrice;
        stockInOrder.passDate = stockInDetailDto.passDate;
        stockInOrder.patchDate = stockInDetailDto.patchDate;
        return stockInOrder;
    }

    /**
     * Returns a new list in input order, and an empty input gives an empty list. For example, two
     * supply DTOs yield two details whose name, type, spec, purchase unit, price, count and total
     * are copied unchanged; the total is not recomputed from price and count.
     */
    public List<StockInOrderDetail> convertSupplyList(List<StockInDetailSupplyDto> data) {
        List<StockInOrderDetail> stockInOrderDetailList = new ArrayList<>();
        for (StockInDetailSupplyDto stockInDetailSupplyDto:data){
            StockInOrderDetail stockInOrderDetail = new StockInOrderDetail();
            stockInOrderDetail.materialName = stockInDetailSupplyDto.materialName;
            stockInOrderDetail.materialTypeName = stockInDetailSupplyDto.materialTypeName;
            stockInOrderDetail.materialSpec = stockInDetailSupplyDto.materialSpec;
            stockInOrderDetail.purchaseUnitName = stockInDetailSupplyDto.purchaseUnitName;
            stockInOrderDetail.purchaseStockInPrice = stockInDetailSupplyDto.purchaseStockInPrice;
            stockInOrderDetail.purchaseStockInNum = stockInDetailSupplyDto.purchaseStockInNum;
            stockInOrderDetail.purchaseStockInTotalPrice = stockInDetailSupplyDto.purchaseStockInTotalPrice;
            stockInOrderDetailList.add(stockInOrderDetail);
        }
        return stockInOrderDetailList;
    }
}
