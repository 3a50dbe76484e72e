/*
 * Body of the stock-list reply; list may be null, which the gateway checks.
 */
package com.syvotro.android.boot.inventory_list.gateway.dto;

import java.util.List;

public class InventoryListDto {

    public List<InventoryDto> list;
}
