/*
 * Receives flow record results as incoming and outgoing maps, or an error text, plus the loading
 * hooks.
 */
package com.syvotro.android.boot.flow.interactor;

import com.syvotro.android.boot.IRequestLoadingOutPort;

import java.util.Map;

public interface FlowRecordOutputPort extends IRequestLoadingOutPort {
    void getFlowRecordSuccess(Map<String, Double> inData, Map<String, Double> outData);
    void getFlowRecordFailed(String errorMessage);
}
