/*
 * Entity form of one per-shop rank entry, which copies the shop identity and collected totals and
 * turns the per-dinner DTO list into entities.
 */
package com.syvotro.android.boot.operate.entity;

import com.syvotro.android.boot.operate.dto.DinnerDataRankResDto;
import com.syvotro.android.boot.operate.dto.ReportDataRankResDto;

import java.util.ArrayList;
import java.util.List;

public class ReportDataRankResEntity {
    public String shopName;
    public Integer shopId;
    public Boolean retailEnable;
    public Long collectedAmount;//	当天汇总总金额
    public Integer collectedNum;//当天汇总笔数
    public List<DinnerDataRankResEntity> dinnerDataRankRes;

    public ReportDataRankResEntity(ReportDataRankResDto reportDataRankResDto) {
        this.shopName = reportDataRankResDto.shopName;
        this.shopId = reportDataRankResDto.shopId;
        this.retailEnable = reportDataRankResDto.retailEnable;
        this.collectedAmount = reportDataRankResDto.collectedAmount;
        this.collectedNum = reportDataRankResDto.collectedNum;
        // The list is created before the null check, so callers get an empty list rather than null
        // when the DTO has no dinners.
        this.dinnerDataRankRes = new ArrayList<>();
        if(reportDataRankResDto.dinnerDataRankRes !=null){
            // Keeps the DTO order: the first dinner DTO becomes the first entity.
            for (DinnerDataRankResDto dinnerDataRankResDto : reportDataRankResDto.dinnerDataRankRes) {
                DinnerDataRankResEntity dinnerDataRankResEntity = new DinnerDataRankResEntity(dinnerDataRankResDto);
                this.dinnerDataRankRes.add(dinnerDataRankResEntity);
            }
        }
    }
}
