/*
 * Response body for the business-analysis report, carrying daily trade rows, a company summary and
 * per-shop rank entries.
 */
package com.syvotro.android.boot.operate.dto;

import java.util.List;

public class BusinessAnalysisDataResDto {
    public List<ReportTradeDataResDto> reportTradeDataList;
//    公司汇总数据
    public ReportDataAnalysisResDto reportDataAnalysisRes;
    //各门店扫码销售情况汇总
    public List<ReportDataRankResDto> reportDataRankRes;
}
