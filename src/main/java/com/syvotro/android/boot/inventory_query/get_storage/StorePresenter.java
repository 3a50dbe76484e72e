/*
 * Maps StoreUseCase outcomes onto StoreView: start shows loading, succeed hands over the
 * response's storages, and failed shows the message. Loading is hidden only by finished, which the
 * use case posts after succeed or failed.
 */
package com.syvotro.android.boot.inventory_query.get_storage;

import com.syvotro.android.boot.inventory_query.get_storage.gateway.StoreResponse;
import com.syvotro.android.boot.inventory_query.get_storage.interactor.StoreOutputPort;

public class StorePresenter implements StoreOutputPort {

    private StoreView view;

    public StorePresenter(StoreView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoadingView();
    }

    @Override
    public void succeed(StoreResponse response) {
        view.showStoresList(response.storages);
    }

    @Override
    public void failed(String message) {
        view.showFailedView(message);
    }

    @Override
    public void finished() {
        view.hideLoadingView();
    }
}
