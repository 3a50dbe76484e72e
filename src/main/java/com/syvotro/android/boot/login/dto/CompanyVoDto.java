/*
 * Holds company values as public fields: identifiers and names as strings, plus the ifOnRemote
 * boolean flag.
 */
package com.syvotro.android.boot.login.dto;

public class CompanyVoDto {
    public String groupCode;
    public String meSupplierId;
    public String meName;

    public String meSupplierCode;
    public String supplierGroupId;
    public String implemetnAddress;
    public boolean ifOnRemote;
}
