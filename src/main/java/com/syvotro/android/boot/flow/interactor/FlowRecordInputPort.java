/*
 * Entry point to request one store's flow records between two times.
 */
package com.syvotro.android.boot.flow.interactor;

public interface FlowRecordInputPort {
    void toGetFlowRecord(String mrjStoreId, long startTime, long endTime);
}
