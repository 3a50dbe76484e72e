/*
 * Request type for the sub-supplier query; it has no fields.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor;

public class GetSubSupplierRequest {
}
