/*
 * Holds the delivery address and recipient of a takeout order. The presenter shows addressFullName
 * only for order type 3.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

public class ZysOrderDetailTakeoutDto {

    public String addressFullCode;
    public String addressFullName;
    public String addressDetails;
    public long planArriveTime;
    public String eaterName;
    public String eaterMobile;

}
