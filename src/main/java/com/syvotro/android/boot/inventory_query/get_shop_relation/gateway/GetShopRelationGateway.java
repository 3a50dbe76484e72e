/*
 * Contract for fetching the integer relations value as one GetShopRelationResponse.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.gateway;

import com.syvotro.android.boot.inventory_query.get_shop_relation.interactor.GetShopRelationResponse;

public interface GetShopRelationGateway {
    GetShopRelationResponse getGetShopRelationShop();
}
