/*
 * Wrapper matching the list endpoint's payload, which holds the items.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto;

import java.util.List;

public class ReturnMaterialDetailSupplyListDto {
    public List<ReturnMaterialDetailSupplyDto> list;
}
