/*
 * Contract for fetching aggregate flow statistics for given store ids.
 */
package com.syvotro.android.boot.flow.gateway;

import com.syvotro.android.boot.flow.dto.MrjFlowDto;

/**
 * 人流量统计信息
 */

public interface FlowStatisticGateway {

    MrjFlowDto toGetFlowStatistic(String mrjShopIds);

}
