/*
 * Entry point the use case exposes for starting an organization fetch.
 */
package com.syvotro.android.boot.organization_picker.interactor;

public interface OrganizationInputPort {
    void startGetAddress();
}
