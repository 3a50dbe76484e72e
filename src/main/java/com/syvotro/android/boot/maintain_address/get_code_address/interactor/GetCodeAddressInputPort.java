/*
 * Entry point the UI calls to start a QR code address lookup.
 */
package com.syvotro.android.boot.maintain_address.get_code_address.interactor;

public interface GetCodeAddressInputPort {

    void getCodeAddress(String supplierId, String supplierUserId, String qrCode);
}
