/*
 * Turns use-case callbacks into view calls and keeps a copy of the last list fetched successfully.
 * The loading view is shown on startRequesting and hidden on either outcome. A failure leaves the
 * stored list unchanged.
 */
package com.syvotro.android.boot.inventory_list.ui;

import com.syvotro.android.boot.inventory_list.interactor.InventorySupplyOutputPort;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;

import java.util.ArrayList;
import java.util.List;

public class InventorySupplyPresenter implements InventorySupplyOutputPort {
    private InventorySupplyView view;
    private List<InventorySupply> supplyList = new ArrayList<>();
    public InventorySupplyPresenter(InventorySupplyView view) {
        this.view = view;
    }

    public List<InventorySupply> getSupplyList() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(supplyList);
    }

    /**
     * Only the displayed list is emptied; supplyList keeps the last fetch, so getSupplyList still
     * returns it.
     */
    public void clearSupplyList() { view.showInventoryList(new ArrayList<>());}

    @Override
    public void orderListFetched(List<InventorySupply> inventoryList) {
        view.hideLoadingView();
        view.showInventoryList(inventoryList);
        supplyList.clear();
        supplyList.addAll(inventoryList);
    }

    @Override
    public void orderFetchFailed(String errmsg) {
        view.hideLoadingView();
        view.showFailedMessage(errmsg);
    }


    @Override
    public void startRequesting() {
        view.showLoadingView();
    }

}
