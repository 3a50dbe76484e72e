/*
 * Contract for fetching shop summary entities for an organisation between a start date and an end
 * date.
 */
package com.syvotro.android.boot.operate.gateway;

import com.syvotro.android.boot.operate.entity.ReportDataAnalysisResEntity;

import java.util.List;

public interface IGetShopAnalysisHttpGateway {

    List<ReportDataAnalysisResEntity> getShopAnalysis(String orgId, String startDate, String endDate);
}
