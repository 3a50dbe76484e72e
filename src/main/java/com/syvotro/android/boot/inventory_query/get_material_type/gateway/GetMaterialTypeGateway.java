/*
 * Contract for fetching a supplier's material-type tree in one blocking call, which the use case
 * runs on a background thread.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.gateway;

import com.syvotro.android.boot.inventory_query.get_material_type.interactor.GetMaterialTypeResponse;

public interface GetMaterialTypeGateway {
    GetMaterialTypeResponse getMaterialTypesTree(String SupplierSubId);
}
