package com.syvotro.android.boot.inventory_query.entity;

/**
 * A goods provider, offered as a filter of stock-in and purchase-return documents.
 */
public class Provider {
    /**
     * 供应商id
     */
    private String providerId;

    /**
     * 供应商名称
     */
    private String providerName;

    public Provider(String providerId, String providerName) {
        this.providerId = providerId;
        this.providerName = providerName;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }
}
