/*
 * Turns the business-analysis response DTO into entities for display. Each trade-data row becomes
 * a ReportTradeDataResEntity, and the rows dated today and yesterday supply the two
 * received-amount totals. The summary and each per-shop rank entry are wrapped in their own
 * entities. All the work happens in the constructor, and the public fields are read afterwards.
 */
package com.syvotro.android.boot.operate.entity;

import com.syvotro.android.boot.operate.dto.BusinessAnalysisDataResDto;
import com.syvotro.android.boot.operate.dto.ReportDataRankResDto;
import com.syvotro.android.boot.operate.dto.ReportTradeDataResDto;
import com.syvotro.android.boot.utils.CommonUtils;
import com.syvotro.android.boot.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusinessAnalysisDataResEntity {
    /**
     * Stays 0 when no row carries today's timestamp.
     */
    public Long receiveSumAmountToday = 0L;
    private Long receiveSumAmountYesterday = 0L;//昨日
    /**
     * Stays 0.00 unless a non-zero total for yesterday was found.
     */
    public double ratioOverYesterday = 0.00;//昨日同比
    public List<ReportTradeDataResEntity> reportTradeDataList = new ArrayList<>();
    //    公司汇总数据
    public ReportDataAnalysisResEntity reportDataAnalysisRes;
    //各门店扫码销售情况汇总
    public List<ReportDataRankResEntity> reportDataRankRes;

    public BusinessAnalysisDataResEntity(BusinessAnalysisDataResDto businessAnalysisDataResDto) {
        Calendar oneDays = Calendar.getInstance();    //得到日历
        // Moves the calendar back one day from now, so the time it reports matches yesterday's
        // timestamp in the date check below.
        oneDays.add(Calendar.DAY_OF_MONTH, -1);


        for (ReportTradeDataResDto reportTradeDataResDto : businessAnalysisDataResDto.reportTradeDataList) {
            reportTradeDataList.add(new ReportTradeDataResEntity(reportTradeDataResDto));
            // A row whose date matches today's timestamp from DateFormatUtils sets today's total;
            // if several rows match, the last one wins.
            if (reportTradeDataResDto.date == DateFormatUtils.getTimestamp(new Date())) {
                receiveSumAmountToday = reportTradeDataResDto.receiveAmount;
            }
            if (reportTradeDataResDto.date == DateFormatUtils.getTimestamp(oneDays.getTime())) {
                receiveSumAmountYesterday = reportTradeDataResDto.receiveAmount;
            }
        }
        // Skipped when yesterday's total is zero, so the ratio keeps its 0.00 default and
        // CommonUtils.accuracy is never given a zero base.
        if (receiveSumAmountYesterday != 0) {
            ratioOverYesterday = CommonUtils.accuracy(receiveSumAmountToday.doubleValue() - receiveSumAmountYesterday.doubleValue(), (double) receiveSumAmountYesterday, 2);
        }
        // The summary and the rank list are built after the trade rows, and only from the DTO's
        // own parts.
        reportDataAnalysisRes = new ReportDataAnalysisResEntity(businessAnalysisDataResDto.reportDataAnalysisRes);
        reportDataRankRes = new ArrayList<>();
        for (ReportDataRankResDto reportDataRankResDto : businessAnalysisDataResDto.reportDataRankRes) {
            reportDataRankRes.add(new ReportDataRankResEntity(reportDataRankResDto));
        }
    }
}
