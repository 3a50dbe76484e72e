/*
 * Contract for looking up the address linked to a scanned QR code for one supplier user.
 */
package com.syvotro.android.boot.maintain_address.get_code_address.gateway;

import com.syvotro.android.boot.maintain_address.get_code_address.interactor.GetCodeAddressResponse;

public interface GetCodeAddressGateway {

    GetCodeAddressResponse getCodeAddress(String supplierId, String supplierUserId, String qrCode);
}
