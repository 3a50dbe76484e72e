/*
 * One dated row of trade, refund and received amounts and counts, as parsed from the server.
 */
package com.syvotro.android.boot.operate.dto;

/**
 * 商户营收数据
 * 商户门店营收数据统计汇总信息
 */

public class ReportTradeDataResDto {


    public Long date;
    public Integer tradNum;
    public Long tradAmount;
    public Integer refundNum;
    public Long refundAmount;
    public Integer receiveNum;
    public Long receiveAmount;
}
