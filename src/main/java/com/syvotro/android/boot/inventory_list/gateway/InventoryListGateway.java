/*
 * Source of inventory lists, filtered by warehouse, name or spelling, supplier, warning status and
 * type; HttpInventoryListGateway implements it.
 */
package com.syvotro.android.boot.inventory_list.gateway;

import com.syvotro.android.boot.inventory_query.entity.InventorySupply;

import java.util.List;

public interface InventoryListGateway {

    List<InventorySupply> getInventoryList(String warehouseId, String materialNameOrSpell, String supplierSubId, String warnStatus ,String typeID);

}
