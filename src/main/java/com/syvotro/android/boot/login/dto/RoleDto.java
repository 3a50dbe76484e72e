/*
 * Role values as public fields, each of which RoleEntity copies in its constructor.
 */
package com.syvotro.android.boot.login.dto;

public class RoleDto {
    public String roleName;
    public int roleId;

    public int supplierCode;
    public int supplierId;
    public int userId;
    public String type;
}
