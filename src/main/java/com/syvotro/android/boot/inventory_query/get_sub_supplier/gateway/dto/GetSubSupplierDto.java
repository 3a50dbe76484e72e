/*
 * Holds the list of sub-supplier entries that a gateway response carries.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway.dto;

import java.util.List;

public class GetSubSupplierDto {
    public List<SubSupplierDto> list;
}
