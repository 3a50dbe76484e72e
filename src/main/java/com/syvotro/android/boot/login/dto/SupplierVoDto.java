/*
 * Holds supplier identifiers, name, group code and the reverseEnable flag as public fields.
 */
package com.syvotro.android.boot.login.dto;

public class SupplierVoDto {
    public String groupCode;
    public boolean reverseEnable;
    public String supplierGroupId;
    public String supplierId;
    public String supplierName;

}
