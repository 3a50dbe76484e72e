package com.syvotro.android.boot.maintain_address.interactor;

public class MaintainAddressResponse {

    public boolean succeed;
    /**
     * Filled from the HTTP error message on every call, whether or not succeed is true.
     */
    public String errMsg;
    public String message;
}
