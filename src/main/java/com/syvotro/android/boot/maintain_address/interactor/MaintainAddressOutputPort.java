package com.syvotro.android.boot.maintain_address.interactor;

public interface MaintainAddressOutputPort {

    void toStartGetCodeAddress();

    void maintainAddressSuccess();

    /**
     * message is the response's errMsg field, not its message field.
     */
    void maintainAddressFailed(String message);
}
