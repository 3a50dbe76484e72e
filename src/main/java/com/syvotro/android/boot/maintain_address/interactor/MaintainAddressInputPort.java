package com.syvotro.android.boot.maintain_address.interactor;

public interface MaintainAddressInputPort {

    /**
     * MaintainAddressUseCase returns at once. The outcome arrives later through
     * MaintainAddressOutputPort on the UI executor.
     */
    void maintainAddress(String reserveQrcodeId, String addressId, String addressDetails);
}
