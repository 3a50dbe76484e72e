/*
 * Receives one store's flow statistics as a single object, or an error text, plus loading hooks.
 */
package com.syvotro.android.boot.flow.interactor;

import com.syvotro.android.boot.IRequestLoadingOutPort;
import com.syvotro.android.boot.flow.dto.MrjFlowDto;

public interface FlowStatisticOutputPort extends IRequestLoadingOutPort {
    void getFlowStatisticSuccess(MrjFlowDto flowDto);
    void getFlowStatisticFailed(String errorMessage);
}
