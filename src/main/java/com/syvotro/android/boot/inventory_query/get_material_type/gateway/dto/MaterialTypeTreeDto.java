/*
 * Holds one material-type node as parsed from the server's JSON; children nests nodes of the same
 * type and may be null, which the presenter checks before descending.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.gateway.dto;

import java.util.List;

public class MaterialTypeTreeDto {
    public int materialTypeId;

    public int supplierId;

    public String materialTypeName;

    public int materialTypeStatus;

    public int parentId;

    public int materialLevel;

    public String materialTypeFullName;

    public String materialTypeFullCode;

    public int orderNumber;

    public List<MaterialTypeTreeDto> children;
}
