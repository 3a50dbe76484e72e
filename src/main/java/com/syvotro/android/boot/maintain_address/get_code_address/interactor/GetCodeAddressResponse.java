/*
 * Lookup result; address is filled only on success and message only on failure.
 */
package com.syvotro.android.boot.maintain_address.get_code_address.interactor;

import com.syvotro.android.boot.address_picker.dto.AddressDto;

public class GetCodeAddressResponse {

    public boolean succeed;
    public String message;
    public AddressDto address;
}
