/*
 * Contract for fetching the business-analysis report as an entity, or null on failure.
 */
package com.syvotro.android.boot.operate.gateway;

import com.syvotro.android.boot.operate.entity.BusinessAnalysisDataResEntity;

public interface IGetBusinessAnalysisHttpGateway {

    BusinessAnalysisDataResEntity getBusinessAnalysis();
}
