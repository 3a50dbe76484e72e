/*
 * Carries one address fetch result: success flag, error message and addresses.
 */
package com.syvotro.android.boot.address_picker.interactor;

import com.syvotro.android.boot.address_picker.dto.AddressDto;

import java.util.List;

public class AddressListResponse {
    public boolean succeed;
    public String message;
    public List<AddressDto> addressList;
}
