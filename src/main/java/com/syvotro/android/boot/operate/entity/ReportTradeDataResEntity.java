/*
 * Entity copy of one dated trade row with trade, refund and received amounts and counts.
 */
package com.syvotro.android.boot.operate.entity;

import com.syvotro.android.boot.operate.dto.ReportTradeDataResDto;

public class ReportTradeDataResEntity {


    public Long date;
    //    交易单数
    public Integer tradNum;
    //    交易金额(汇总含优惠金额)
    public Long tradAmount;
    //    退款单数
    public Integer refundNum;
    //    退款金额
    public Long refundAmount;
    //收款单数
    public Integer receiveNum;
    //    收款金额
    public Long receiveAmount;

    /**
     * Copies all seven fields straight from the DTO; a null argument throws NullPointerException
     * on the first field read.
     */
    public ReportTradeDataResEntity(ReportTradeDataResDto reportTradeDataResDto) {
        this.date = reportTradeDataResDto.date;
        this.tradNum = reportTradeDataResDto.tradNum;
        this.tradAmount = reportTradeDataResDto.tradAmount;
        this.refundNum = reportTradeDataResDto.refundNum;
        this.refundAmount = reportTradeDataResDto.refundAmount;
        this.receiveNum = reportTradeDataResDto.receiveNum;
        this.receiveAmount = reportTradeDataResDto.receiveAmount;
    }
}
