/*
 * Storage list source; StoreUseCase calls getStores on its worker thread and cancel from its own
 * cancel.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway;

public interface StoreGateway {

    StoreResponse getStores();

    void cancel();

}
