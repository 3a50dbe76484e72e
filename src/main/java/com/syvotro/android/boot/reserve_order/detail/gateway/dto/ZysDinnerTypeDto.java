/*
 * Describes one meal period of a shop, with its time window and its reservation and refund
 * settings.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

import java.math.BigDecimal;

public class ZysDinnerTypeDto {

    public Integer dinnerId;
    public String dinnerName;
    public Integer shopId;
    public Integer startTime;
    public Integer endTime;
    public Short sortNum;
    public String description;
    public Boolean dinnerOfferEnable;
    public BigDecimal reserveStartHour;
    public BigDecimal reserveEndHour;
    public BigDecimal dinnerOfferEndHour;
    public Integer dinnerPrice;
    public Boolean dinnerStatus;
    public Boolean refundEnable;
    public Boolean reserveEnable;
    /**
     * Unlike the boxed fields above, this primitive can never be null and is 0.0 in a new
     * instance.
     */
    public double refundStartHour;
}
