/*
 * Builds a new SubSupplier for each DTO, in input order, from its id, name and status. An empty
 * input gives an empty list, and the input list itself is not modified.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway.dto.SubSupplierDto;

import java.util.ArrayList;
import java.util.List;

public class SubSupplierDtoToEntityConverter {
    public List<SubSupplier> convert(List<SubSupplierDto> subSupplierDtoList) {
        List<SubSupplier> subSuppliers = new ArrayList<>();
        for (SubSupplierDto dto : subSupplierDtoList) {
            subSuppliers.add(new SubSupplier(dto.supplierSubId, dto.supplierSubName, dto.supplierSubStatus));
        }
        return subSuppliers;
    }

}
