/*
 * Role model built from a RoleDto, holding the same six values.
 */
package com.syvotro.android.boot.login.entity;

import com.syvotro.android.boot.login.dto.RoleDto;

public class RoleEntity {
    public String roleName;
    public int roleId;
    public int userId;
    public String type;
    public int supplierCode;
    public int supplierId;

    /**
     * Direct copies: the ints are copied by value, and roleName and type share the DTO's String
     * references.
     */
    public RoleEntity(RoleDto roleDto) {
        this.userId = roleDto.userId;
        this.roleId = roleDto.roleId;
        this.supplierCode = roleDto.supplierCode;
        this.supplierId = roleDto.supplierId;
        this.roleName = roleDto.roleName;
        this.type = roleDto.type;
    }

}
