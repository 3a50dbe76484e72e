/*
 * Sub-supplier list source; the response carries either the list or an error message.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway;

import com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor.GetSubSupplierResponse;

public interface GetSubSupplierGateway {

    GetSubSupplierResponse getSubSupplier();

}
