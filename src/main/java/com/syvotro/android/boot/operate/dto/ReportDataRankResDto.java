/*
 * Per-shop rank entry as received from the server: identity, retail flag, collected totals and a
 * per-dinner breakdown.
 */
package com.syvotro.android.boot.operate.dto;

import java.util.List;

public class ReportDataRankResDto {

    public String shopName;
    public Integer shopId;
    public Boolean retailEnable;
    public Long collectedAmount;//	当天汇总
    public Integer collectedNum;//当天汇总
    public List<DinnerDataRankResDto> dinnerDataRankRes;
}
