/*
 * Entry point to request the list of stores available for flow statistics.
 */
package com.syvotro.android.boot.flow.interactor;

public interface FlowShopListInputPort {
    void toGetFlowShopList();
}
