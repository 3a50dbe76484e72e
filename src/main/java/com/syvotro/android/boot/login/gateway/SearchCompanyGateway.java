/*
 * Finds the company tied to a supplier code; the use case treats a null result as a failed search.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.dto.CompanyVoDto;

public interface SearchCompanyGateway {
    CompanyVoDto toSearchCompany(String supplierCode);
}
