/*
 * Gateway result; relations keeps its default of 0 whenever success is false.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.interactor;

public class GetShopRelationResponse {
    public boolean success;
    public int relations;
    public String errorMessage;
}
