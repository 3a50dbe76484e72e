/*
 * Result from the provider gateway; success decides whether the use case reads providerList or
 * errorMessage.
 */
package com.syvotro.android.boot.inventory_query.get_provider.interactor;

import com.syvotro.android.boot.inventory_query.entity.Provider;

import java.util.List;

public class GetProviderResponse {
    public boolean success;

    public List<Provider> providerList;

    public String errorMessage;
}
