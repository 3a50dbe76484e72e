/*
 * Entry points StoreUseCase implements: start a storage fetch, or cancel it.
 */
package com.syvotro.android.boot.inventory_query.get_storage.interactor;

public interface StoreInputPort {

    void getStores();

    void cancel();

}
