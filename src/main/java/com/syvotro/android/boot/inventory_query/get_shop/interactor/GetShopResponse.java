/*
 * Gateway result: shopList is set when success is true, and errorMessage when it is false.
 */
package com.syvotro.android.boot.inventory_query.get_shop.interactor;

import com.syvotro.android.boot.inventory_query.entity.Shop;

import java.util.List;

public class GetShopResponse {
    public boolean success;
    public List<Shop> shopList;
    public String errorMessage;
}
