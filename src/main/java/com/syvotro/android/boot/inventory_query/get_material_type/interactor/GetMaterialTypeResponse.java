/*
 * Result handed from gateway to presenter; succeed tells which of message or materialTypes was
 * filled, while the other stays null.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.interactor;

import com.syvotro.android.boot.inventory_query.get_material_type.gateway.dto.MaterialTypeTreeDto;

import java.util.List;

public class GetMaterialTypeResponse {
    public boolean succeed;

    public String message;

    public List<MaterialTypeTreeDto> materialTypes;
}
