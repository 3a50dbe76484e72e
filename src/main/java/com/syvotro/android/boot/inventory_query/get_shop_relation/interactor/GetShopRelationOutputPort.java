/*
 * Callbacks for the relation lookup: one start, then success with the int or failure.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.interactor;

public interface GetShopRelationOutputPort {
    void startRequesting();

    void succeed(int  relations);

    void failed(String errorMessage);
}
