/*
 * Entry point that callers use to start loading addresses.
 */
package com.syvotro.android.boot.address_picker.interactor;

public interface AddressInputPort {
    void startGetAddress();
}
