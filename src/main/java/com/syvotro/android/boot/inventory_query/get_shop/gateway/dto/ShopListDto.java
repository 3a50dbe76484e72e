/*
 * Wrapper for the base shop endpoint's reply that holds the shop list.
 */
package com.syvotro.android.boot.inventory_query.get_shop.gateway.dto;

import java.util.List;

public class ShopListDto {
    public List<ShopDto> list;
}
