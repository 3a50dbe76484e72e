/*
 * Trade totals for one start-to-end date range, split into combined, shop-only and retail-only
 * parts.
 */
package com.syvotro.android.boot.operate.dto;

public class ReportBusinessResDto {
//    起始时间
    public Long startDate;
    public Long endDate;
    /**
     * 综合店+零售
     */
    public ReportTradeDataResDto shopAndRetailData;
    public ReportTradeDataResDto shopData;
    public ReportTradeDataResDto retailData;
}
