/*
 * Envelope for the list endpoint's body; the HTTP gateway iterates list.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial.dto;

import java.util.List;

public class ReturnMaterialOrdersDto {
    public List<ReturnMaterialOrderDto> list;
}
