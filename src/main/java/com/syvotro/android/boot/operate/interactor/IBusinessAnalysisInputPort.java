/*
 * Entry point the presentation layer calls to request business analysis data.
 */
package com.syvotro.android.boot.operate.interactor;

public interface IBusinessAnalysisInputPort {
    void getBusinessAnalysis();
}
