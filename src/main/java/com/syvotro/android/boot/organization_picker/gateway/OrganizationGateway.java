/*
 * Source of the organization list; a null return marks a failed fetch for the use case.
 */
package com.syvotro.android.boot.organization_picker.gateway;

import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;

import java.util.List;

public interface OrganizationGateway {
    List<OrganizationDto> toGetAddress();
}
