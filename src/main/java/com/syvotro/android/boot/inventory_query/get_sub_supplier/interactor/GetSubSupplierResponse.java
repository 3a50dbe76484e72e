/*
 * Result of a sub-supplier query. The use case reads subSupplierList when success is true and
 * errorMessage when it is false.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;

import java.util.List;

public class GetSubSupplierResponse {

    public boolean success;
    public String errorMessage;
    public List<SubSupplier> subSupplierList;

}
