/*
 * Entry point that starts an inventory fetch; results arrive through InventorySupplyOutputPort.
 */
package com.syvotro.android.boot.inventory_list.interactor;

public interface InventorySupplyInputPort {

    void getInventoryList(String warehouseId, String materialNameOrSpell, String supplierSubId, String warnStatus ,String typeID);

}
