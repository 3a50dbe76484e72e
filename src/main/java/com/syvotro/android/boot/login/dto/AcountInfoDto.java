/*
 * Carries account fields and a role list as public values, which AcountInfoEntity copies while
 * turning each role into a RoleEntity.
 */
package com.syvotro.android.boot.login.dto;

import java.util.List;

public class AcountInfoDto {
    public String userId;
    public String supplierId;
    public String supplierCode;
    public String supplierName;
    public String userName;
    public int orgId;
    public List<RoleDto> roleList;
}
