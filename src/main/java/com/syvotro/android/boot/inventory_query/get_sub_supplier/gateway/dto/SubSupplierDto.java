/*
 * Carries one sub-supplier's id, status and name, all kept as plain strings.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway.dto;

public class SubSupplierDto {
    public String supplierSubId;
    public String supplierSubStatus;
    public String supplierSubName;
}
