/*
 * One per-dinner entry of collected amount and count inside shop summaries.
 */
package com.syvotro.android.boot.operate.dto;

public class DinnerDataRankResDto {
    public String dinnerName;
    public Integer dinnerId;
    public Long collectedAmount;//	受理金额
    public Integer collectedNum;//受理笔数
}
