/*
 * Contract for fetching a supplier's provider list in one blocking call, returning providers or an
 * error message.
 */
package com.syvotro.android.boot.inventory_query.get_provider.gateway;

import com.syvotro.android.boot.inventory_query.get_provider.interactor.GetProviderResponse;

public interface GetProviderGateway {
    GetProviderResponse getProvider(String supplierId);
}
