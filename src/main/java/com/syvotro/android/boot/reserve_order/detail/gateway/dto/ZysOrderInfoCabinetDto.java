/*
 * Records the cabinet an order goes into, who put it there, and its put and take-end times. Its
 * boxed fields may be null.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

public class ZysOrderInfoCabinetDto {

    public String orderId;
    public Long putStartTime;
    public Long takeEndTime;
    public Integer cabinetId;
    public String cabinetName;
    public String putUserId;
    public String putUserName;
    public Integer supplierId;
    public Integer cabinetPeriodConfigId;
}
