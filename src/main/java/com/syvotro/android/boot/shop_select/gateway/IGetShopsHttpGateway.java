/*
 * Abstraction the shop list is fetched through, returning entities ready for selection.
 */
package com.syvotro.android.boot.shop_select.gateway;

import com.syvotro.android.boot.shop_select.entity.ShopEntity;

import java.util.List;

public interface IGetShopsHttpGateway {
    List<ShopEntity> getShops();
}
