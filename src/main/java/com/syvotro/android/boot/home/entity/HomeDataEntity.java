/*
 * Holds the home summary counts and amounts for the app, copied from the parsed response.
 */
package com.syvotro.android.boot.home.entity;

import com.syvotro.android.boot.home.dto.HomeDataDto;

public class HomeDataEntity {

    public int tradNum;
    public long tradAmount;
    public int receiveNum;
    public long receiveAmount;
    public int refundNum;
    public long refundAmount;

    /**
     * Copies each field one to one; dto must be non-null, or the first read throws
     * NullPointerException.
     */
    public HomeDataEntity(HomeDataDto dto) {
        this.tradNum = dto.tradNum;
        this.tradAmount = dto.tradAmount;
        this.receiveNum = dto.receiveNum;
        this.receiveAmount = dto.receiveAmount;
        this.refundNum = dto.refundNum;
        this.refundAmount = dto.refundAmount;
    }
}
