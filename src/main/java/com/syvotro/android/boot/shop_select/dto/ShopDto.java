/*
 * Plain data holder for one shop record parsed from the shop list reply.
 */
package com.syvotro.android.boot.shop_select.dto;

public class ShopDto {
    public Integer shopId;
    public String shopName;
    public String shopCode;
    public Byte shopType;
    public boolean shopStatus;
}
