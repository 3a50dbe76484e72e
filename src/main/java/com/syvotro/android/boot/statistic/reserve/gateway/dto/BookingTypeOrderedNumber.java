package com.syvotro.android.boot.statistic.reserve.gateway.dto;

/**
 * 某个预定类型的已预定统计
 */
public class BookingTypeOrderedNumber {
    //餐段ID
    public int dinnerTypeId;
    //餐段名称
    public String dinnerTypeName;
    // 开始时间
    public int startTime;
    // 结束时间
    public int endTime;
    // 总人数-已付
    public long reservePersonCount;
    // 已取
    public long reserveTakeCount;
    //未取
    public long reserveNoTakeCount;
    // 超时未取--定时结束，自动结束
    public long reserveNoTakeClosedCount;
}
