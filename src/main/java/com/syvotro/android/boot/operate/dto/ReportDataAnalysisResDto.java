/*
 * Shop-level summary as received from the server: identity, retail flag, an amount and count for
 * each payment channel, collected totals and a per-dinner breakdown.
 */
package com.syvotro.android.boot.operate.dto;

import java.util.List;

public class ReportDataAnalysisResDto {
    public String shopName;
    public Integer shopId;
    public Boolean retailEnable;
    /**
     * Amounts are Long and counts are Integer for every channel.
     */
    public Long alipayAmount;
    public Integer alipayNum;
    public Long weChatAmount;
    public Integer weChatNum;
    public Long wallteAmount;
    public Integer wallteNum;
    public Long bestAmount;
    public Integer bestNum;
    public Long cashAmount;
    public Integer cashNum;
    public Long collectedAmount;//	受理金额
    public Integer collectedNum;//受理笔数
    public List<DinnerDataRankResDto> dinnerDataRankRes;

}
