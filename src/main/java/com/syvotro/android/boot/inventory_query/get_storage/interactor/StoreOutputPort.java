/*
 * Fetch lifecycle callbacks in order: start, then succeed or failed, then finished, all posted
 * through the UI executor.
 */
package com.syvotro.android.boot.inventory_query.get_storage.interactor;

import com.syvotro.android.boot.inventory_query.get_storage.gateway.StoreResponse;

public interface StoreOutputPort {

    void start();

    void succeed(StoreResponse response);

    void failed(String message);

    void finished();

}
