/*
 * Entry point to request the flow statistics summary of one store.
 */
package com.syvotro.android.boot.flow.interactor;

public interface FlowStatisticInputPort {
    void toGetFlowStatistic(String mrjStoreId);
}
