/*
 * Looks up a supplier by its code against an endpoint path that the caller chooses.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.dto.SupplierVoDto;

public interface GetSupplierGateway {
    SupplierVoDto getSupplierInfo(String supplierCode, String Api);
}
