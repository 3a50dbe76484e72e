/*
 * Contract for fetching store inflow and outflow records over a time range.
 */
package com.syvotro.android.boot.flow.gateway;

import java.util.List;
import java.util.Map;

/**
 * 获取人流量记录
 */

public interface FlowRecordGateway {

    List<Map<String,Double>> toGetFlowRecord(String mrjShopIds, long startTime, long endTime);

}
