package com.syvotro.android.boot.address_picker.dto;

import java.util.List;

/**
 * One node of the delivery address tree; addressDtoList holds its children, at most four levels
 * deep from the roots.
 */
public class AddressDto {
    private long addressId;
    private String addressName;
    /**
     * The detail text bound with the address; only the bed code lookup fills it.
     */
    private String addressDetails;
    private List<AddressDto> addressDtoList;
    /**
     * Set locally while picking: true for the nodes on the chosen path.
     */
    private boolean status;

    /**
     * The names on the path joined with "-"; sent by the bed code lookup, and set by the picker.
     */
    public String addressFullName;

    public long getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public List<AddressDto> getAddressDtoList() {
        return addressDtoList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
