/*
 * Entity form of a date-range trade report that holds its three trade-data parts as entities.
 */
package com.syvotro.android.boot.operate.entity;

import com.syvotro.android.boot.operate.dto.ReportBusinessResDto;

public class ReportBusinessResEntity {
    //    起始时间

    public Long startDate;
    public Long endDate;
    /**
     * 综合店+零售
     */
    public ReportTradeDataResEntity shopAndRetailData;
    public ReportTradeDataResEntity shopData;
    public ReportTradeDataResEntity retailData;

    public ReportBusinessResEntity(ReportBusinessResDto reportBusinessResDto) {
        this.startDate = reportBusinessResDto.startDate;
        this.endDate = reportBusinessResDto.endDate;
        // Each of the three parts is wrapped in its own ReportTradeDataResEntity, and that
        // constructor reads fields of the DTO it is given.
        this.shopAndRetailData = new ReportTradeDataResEntity(reportBusinessResDto.shopAndRetailData);
        this.shopData = new ReportTradeDataResEntity(reportBusinessResDto.shopData);
        this.retailData = new ReportTradeDataResEntity(reportBusinessResDto.retailData);
    }
}
