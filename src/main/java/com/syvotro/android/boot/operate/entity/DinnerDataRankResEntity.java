/*
 * Entity copy of one per-dinner collected amount and count.
 */
package com.syvotro.android.boot.operate.entity;

import com.syvotro.android.boot.operate.dto.DinnerDataRankResDto;

public class DinnerDataRankResEntity {
    public String dinnerName;
    public Integer dinnerId;
    public Long collectedAmount;//	受理金额
    public Integer collectedNum;//受理笔数

    /**
     * Copies the four fields one to one; a null argument throws NullPointerException on the first
     * field read.
     */
    public DinnerDataRankResEntity(DinnerDataRankResDto dinnerDataRankResDto) {
        this.dinnerName = dinnerDataRankResDto.dinnerName;
        this.dinnerId = dinnerDataRankResDto.dinnerId;
        this.collectedAmount = dinnerDataRankResDto.collectedAmount;
        this.collectedNum = dinnerDataRankResDto.collectedNum;
    }
}
