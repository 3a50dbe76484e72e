/*
 * Screen operations driven by WarehousePresenter: turning the loading indicator on and off,
 * showing an error message, and showing the warehouse list.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse;

import com.syvotro.android.boot.inventory_query.entity.Warehouse;

import java.util.List;

public interface WarehouseView {

    void showLoadingView();

    void hideLoadingView();

    void showFailedView(String errorMessage);

    void showStoresList(List<Warehouse> warehouses);

}
