package com.syvotro.android.boot.flow.dto;

/**
 * Mrj人流量统计实体
 */

public class MrjFlowDto{
    /**
     * Fields are boxed, so check them for null before unboxing.
     */
    public Long totalInFlow;    //总进店人流量
    public Long totalOutFlow;   //总出店人流量
    public Long peakTime;       //峰值时间
    public Long peakNumber;     //峰值 人次
    public Long lowPeakTime;    //消峰时间
    public Long lowPeakNumber;  //消峰 人次
}
