/*
 * Receives the address-loading callbacks: a start notice, then either the list or an error
 * message.
 */
package com.syvotro.android.boot.address_picker.interactor;

import com.syvotro.android.boot.address_picker.dto.AddressDto;

import java.util.List;

public interface AddressOutputPort {
    void toStartGetAddress();

    void getAddressSuccess(List<AddressDto> addressList);

    void getAddressFailed(String message);
}
