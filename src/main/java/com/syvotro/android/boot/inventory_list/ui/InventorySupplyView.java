/*
 * What the inventory screen must provide: a loading indicator to show and hide, a list display and
 * an error message.
 */
package com.syvotro.android.boot.inventory_list.ui;

import com.syvotro.android.boot.inventory_query.entity.InventorySupply;

import java.util.List;

public interface InventorySupplyView {
    void showLoadingView();

    void hideLoadingView();

    void showInventoryList(List<InventorySupply> inventorySupplyList);

    void showFailedMessage(String message);

}
