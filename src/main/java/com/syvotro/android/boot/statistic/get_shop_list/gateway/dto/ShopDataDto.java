/*
 * Holds one shop record from the shop list reply: identity, address and picture, enable flags,
 * fees, scores and reservation settings.
 */
package com.syvotro.android.boot.statistic.get_shop_list.gateway.dto;

public class ShopDataDto {

    /**
     * An int here, whereas GetStatisticDishInfoGateway takes shopId as a String.
     */
    public int shopId;

    public String shopName;
    public String shopCode;
    public int saleVolume;
    public String shopAddress;
    public String picUrl;
    public boolean shopStatus;
    public boolean reverseEnable;
    public boolean packEnable;
    public int safetyScore;

    public boolean takeoutEnable;
    public int packFee;
    public int takeoutFee;
    public int environmentScore;
    public int serviceScore;
    public int totalScore;

    /**
     * Typed as Object, so whatever shape the reply gives this field is kept without a fixed type.
     */
    public Object shopType;

    public String shopScene;
    public String takeFoodWay;
    public int tasteScore;
    public int advanceReserveDays;
    public String directory;
    public boolean sideboardEnable;
    public int sideboardFee;
    public boolean forhearEnable;
    public boolean platformReverseEnable;
    public boolean adminReverseOpen;
}
