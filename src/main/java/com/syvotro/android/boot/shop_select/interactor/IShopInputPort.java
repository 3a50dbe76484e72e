/*
 * Entry point a screen calls to request the shop list.
 */
package com.syvotro.android.boot.shop_select.interactor;

public interface IShopInputPort {
    void getShops();
}
