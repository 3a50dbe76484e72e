/*
 * Entity form of a shop-level summary. The constructor copies the shop identity, the retail flag,
 * an amount and count for each channel and the collected totals. It then converts each per-dinner
 * DTO into a DinnerDataRankResEntity. It also adds an isOpen flag that has no counterpart in the
 * DTO.
 */
package com.syvotro.android.boot.operate.entity;

import com.syvotro.android.boot.operate.dto.DinnerDataRankResDto;
import com.syvotro.android.boot.operate.dto.ReportDataAnalysisResDto;

import java.util.ArrayList;
import java.util.List;

public class ReportDataAnalysisResEntity {
    public String shopName;
    public Integer shopId;
    public Boolean retailEnable;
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
    /**
     * Created at declaration, so it is empty rather than null when the DTO has no dinner
     * breakdown.
     */
    public List<DinnerDataRankResEntity> dinnerDataRankRes = new ArrayList<>();
    /**
     * Always starts false; the constructor never sets it.
     */
    public boolean isOpen = false;


    public ReportDataAnalysisResEntity(ReportDataAnalysisResDto reportDataAnalysisResDto) {
        this.shopName = reportDataAnalysisResDto.shopName;
        this.shopId = reportDataAnalysisResDto.shopId;
        this.retailEnable = reportDataAnalysisResDto.retailEnable;
        this.alipayAmount = reportDataAnalysisResDto.alipayAmount;
        this.alipayNum = reportDataAnalysisResDto.alipayNum;
        this.weChatAmount = reportDataAnalysisResDto.weChatAmount;
        this.weChatNum = reportDataAnalysisResDto.weChatNum;
        this.wallteAmount = reportDataAnalysisResDto.wallteAmount;
        this.wallteNum = reportDataAnalysisResDto.wallteNum;
        this.bestAmount = reportDataAnalysisResDto.bestAmount;
        this.bestNum = reportDataAnalysisResDto.bestNum;
        this.cashAmount = reportDataAnalysisResDto.cashAmount;
        this.cashNum = reportDataAnalysisResDto.cashNum;
        this.collectedAmount = reportDataAnalysisResDto.collectedAmount;
        this.collectedNum = reportDataAnalysisResDto.collectedNum;
        // A null or empty DTO list leaves dinnerDataRankRes as the empty list from the
        // declaration; otherwise each DTO entry is appended in order. For example, three dinner
        // DTOs give three entities in the same sequence.
        if(reportDataAnalysisResDto.dinnerDataRankRes!=null &&reportDataAnalysisResDto.dinnerDataRankRes.size()>0){
            for (DinnerDataRankResDto dinnerDataRankResDto : reportDataAnalysisResDto.dinnerDataRankRes) {
                DinnerDataRankResEntity dinnerDataRankResEntity = new DinnerDataRankResEntity(dinnerDataRankResDto);
                dinnerDataRankRes.add(dinnerDataRankResEntity);
            }
        }
    }
}
