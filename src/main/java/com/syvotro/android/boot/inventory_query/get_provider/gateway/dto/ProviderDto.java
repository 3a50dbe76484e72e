/*
 * Plain holder for one provider's id and name as two public strings.
 */
package com.syvotro.android.boot.inventory_query.get_provider.gateway.dto;

public class ProviderDto {
    public String providerId;

    public String providerName;
}
