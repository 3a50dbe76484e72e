/*
 * Callbacks for one fetch: InventorySupplyUseCase calls startRequesting first, then either
 * orderListFetched or orderFetchFailed.
 */
package com.syvotro.android.boot.inventory_list.interactor;

import com.syvotro.android.boot.inventory_query.entity.InventorySupply;

import java.util.List;

public interface InventorySupplyOutputPort {

    void orderListFetched(List<InventorySupply> inventoryList);

    void orderFetchFailed(String errmsg);

    void startRequesting();

}
