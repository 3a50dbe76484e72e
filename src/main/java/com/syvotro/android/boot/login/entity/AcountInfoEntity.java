/*
 * Builds the account model from an AcountInfoDto by copying its scalar fields and turning each
 * RoleDto into a RoleEntity.
 */
package com.syvotro.android.boot.login.entity;

import com.syvotro.android.boot.login.dto.AcountInfoDto;
import com.syvotro.android.boot.login.dto.RoleDto;

import java.util.ArrayList;
import java.util.List;

public class AcountInfoEntity {
    public String userId;
    public String supplierId;
    public String supplierCode;
    public String supplierName;
    public String userName;
    public int orgId;
    /**
     * Created empty at declaration so the constructor can append to it, and an empty DTO role list
     * leaves it empty.
     */
    public List<RoleEntity> roleList = new ArrayList<>();


    public AcountInfoEntity(AcountInfoDto accountInfo) {
        this.userId = accountInfo.userId;
        this.supplierId = accountInfo.supplierId;
        this.supplierCode = accountInfo.supplierCode;
        this.supplierName = accountInfo.supplierName;
        this.userName = accountInfo.userName;
        this.orgId = accountInfo.orgId;
        // Keeps the DTO's role order, and a null roleList makes this loop throw
        // NullPointerException.
        for (RoleDto roleDto : accountInfo.roleList) {
            this.roleList.add(new RoleEntity(roleDto));
        }
    }



}
