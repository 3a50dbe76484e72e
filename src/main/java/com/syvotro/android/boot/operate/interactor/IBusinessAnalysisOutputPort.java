/*
 * Callbacks a use case invokes when a business analysis fetch starts, succeeds or fails.
 */
package com.syvotro.android.boot.operate.interactor;

import com.syvotro.android.boot.operate.entity.BusinessAnalysisDataResEntity;

public interface IBusinessAnalysisOutputPort {

    void startGetBusinessAnalysis();

    void getBusinessAnalysisSuccess(BusinessAnalysisDataResEntity businessAnalysis);

    void getBusinessAnalysisFailed(String msg);

}
