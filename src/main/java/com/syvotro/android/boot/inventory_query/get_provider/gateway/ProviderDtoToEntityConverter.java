/*
 * Maps each ProviderDto to a Provider built from its id and name, keeping input order; an empty
 * input gives an empty list. The result is a new ArrayList that belongs to the caller.
 */
package com.syvotro.android.boot.inventory_query.get_provider.gateway;

import com.syvotro.android.boot.inventory_query.entity.Provider;
import com.syvotro.android.boot.inventory_query.get_provider.gateway.dto.ProviderDto;

import java.util.ArrayList;
import java.util.List;

public class ProviderDtoToEntityConverter {
    public List<Provider> convert(List<ProviderDto> providerDtoList) {
        List<Provider> providerList = new ArrayList<>();
        for (ProviderDto item : providerDtoList) {
            Provider provider = new Provider(item.providerId, item.providerName);
            providerList.add(provider);
        }
        return providerList;
    }
}
