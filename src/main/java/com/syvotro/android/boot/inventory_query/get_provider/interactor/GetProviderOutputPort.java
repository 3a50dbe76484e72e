/*
 * Callbacks the use case drives: startRequesting before the query, then either succeed with the
 * list or failed with a message.
 */
package com.syvotro.android.boot.inventory_query.get_provider.interactor;

import com.syvotro.android.boot.inventory_query.entity.Provider;

import java.util.List;

public interface GetProviderOutputPort {
    void startRequesting();

    void succeed(List<Provider> providerList);

    void failed(String errorMessage);
}
