package com.syvotro.android.boot.inventory_query.entity;

/**
 * A canteen (shop), offered as a filter of stock-out and material-return documents.
 */
public class Shop {
    /**
     * 食堂id
     */
    private String shopId;

    /**
     * 食堂名称
     */
    private String shopName;

    public Shop(String shopId, String shopName) {
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
