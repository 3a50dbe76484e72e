/*
 * Callbacks that the shop use case posts to its response executor: one start, then one success or
 * failure.
 */
package com.syvotro.android.boot.inventory_query.get_shop.interactor;

import com.syvotro.android.boot.inventory_query.entity.Shop;

import java.util.List;

public interface GetShopOutputPort {
    void startRequesting();

    void succeed(List<Shop> shopList);

    void failed(String errorMessage);
}
