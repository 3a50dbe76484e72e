/*
 * Callbacks for a shop analysis fetch: start, success with result list, or failure message.
 */
package com.syvotro.android.boot.operate.interactor;

import com.syvotro.android.boot.operate.entity.ReportDataAnalysisResEntity;

import java.util.List;

public interface IShopAnalysisOutputPort {

    void startGetShopAnalysis();

    void getShopAnalysisSuccess(List<ReportDataAnalysisResEntity> shopAnalysis);

    void getShopAnalysisFailed(String msg);

}
