/*
 * Forwards warehouse query callbacks to the view. start shows loading, a success passes the
 * response's warehouse list, and a failure passes the error text. The loading view is hidden only
 * by the separate finished callback, not by succeed or failed.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse;

import com.syvotro.android.boot.inventory_query.get_warehouse.interactor.GetWarehouseResponse;
import com.syvotro.android.boot.inventory_query.get_warehouse.interactor.WarehouseOutputPort;

public class WarehousePresenter implements WarehouseOutputPort {

    private WarehouseView view;


    public WarehousePresenter(WarehouseView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoadingView();
    }

    @Override
    public void succeed(GetWarehouseResponse getwarehouseResponse) {
        view.showStoresList(getwarehouseResponse.warehouses);
    }

    @Override
    public void failed(String errorMessage) {
        view.showFailedView(errorMessage);
    }

    @Override
    public void finished() {
        view.hideLoadingView();
    }
}
