/*
 * Callbacks the use case posts to its UI executor: toStartGetAddress first, then getAddressSuccess
 * or getAddressFailed depending on the fetch result.
 */
package com.syvotro.android.boot.organization_picker.interactor;

import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;

import java.util.List;

public interface OrganizationOutputPort {
    void toStartGetAddress();
    void getAddressSuccess(List<OrganizationDto> list);
    void getAddressFailed();
}
