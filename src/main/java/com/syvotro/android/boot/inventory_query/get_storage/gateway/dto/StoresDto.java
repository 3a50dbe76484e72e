/*
 * Wrapper around the received list of warehouse entries.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway.dto;

import java.util.List;

public class StoresDto {
    public List<StoreDto> list;
}
