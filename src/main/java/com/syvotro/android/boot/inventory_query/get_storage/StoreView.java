/*
 * Screen callbacks for loading storages: loading indicator on and off, a failure message, and the
 * list to show.
 */
package com.syvotro.android.boot.inventory_query.get_storage;

import com.syvotro.android.boot.inventory_query.entity.Storage;

import java.util.List;

public interface StoreView {

    void showLoadingView();

    void hideLoadingView();

    void showFailedView(String message);

    void showStoresList(List<Storage> stores);

}
