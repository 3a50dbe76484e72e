/*
 * Maps warehouse API DTOs to InventorySupply entities. convertList applies convert to each element
 * in order. convert builds the entity from id, name and code, then copies the stock and warehouse
 * fields through setters.
 */
package com.syvotro.android.boot.inventory_list.gateway;

import com.syvotro.android.boot.inventory_list.gateway.dto.InventoryDto;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;

import java.util.ArrayList;
import java.util.List;

public class InventoryListDtoToEntityConverter {
    public List<InventorySupply> convertList(List<InventoryDto> list) {
        List<InventorySupply> result = new ArrayList<>();
        // A null or empty input gives a new empty list. Null elements are not filtered out, and
        // convert reads fields of dto, so a null element throws.
        if (list != null && list.size() > 0) {
            for (InventoryDto dto : list) {
                result.add(convert(dto));
            }
        }
        return result;
    }


    public InventorySupply convert(InventoryDto dto) {
        InventorySupply entity = new InventorySupply(dto.materialId, dto.materialName, dto.materialCode);
        entity.setSpec(dto.materialSpec);
        entity.setPrice(dto.stockPrice);
        entity.setTotalPrice(dto.stockTotalPrice);
        entity.setUnit(dto.stockUnitName);
        entity.setNumber(dto.stockTotalNum);
        entity.setType(dto.materialTypeName);
        entity.setStatus(dto.stockWarnStatus);
        entity.setWarehouseName(dto.warehouseName);
        entity.setWarehouseId(dto.warehouseId);
        return entity;
    }


}
