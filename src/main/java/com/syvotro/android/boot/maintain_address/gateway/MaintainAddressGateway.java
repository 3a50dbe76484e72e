/*
 * Contract for sending a QR code's chosen address and details, returning success and any error
 * message.
 */
package com.syvotro.android.boot.maintain_address.gateway;

import com.syvotro.android.boot.maintain_address.interactor.MaintainAddressResponse;

public interface MaintainAddressGateway {

    MaintainAddressResponse maintainAddress(String reserveQrcodeId, String addressId, String addressDetails);
}
