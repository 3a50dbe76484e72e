/*
 * Shop record as parsed from either shop-list endpoint's reply.
 */
package com.syvotro.android.boot.inventory_query.get_shop.gateway.dto;

public class ShopDto {
    public String shopId;
    public String shopName;
    public String directory;
    public String picUrl;
}
