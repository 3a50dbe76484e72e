/*
 * Callbacks run on the UI executor: a start signal, then the found address or a failure message.
 */
package com.syvotro.android.boot.maintain_address.get_code_address.interactor;

import com.syvotro.android.boot.address_picker.dto.AddressDto;

public interface GetCodeAddressOutputPort {

    void toStartGetCodeAddress();

    void getCodeAddressSuccess(AddressDto data);

    void getCodeAddressFailed(String message);
}
