/*
 * Receives the outcome of a detail request. The use case calls startRequesting once a request is
 * accepted, then succeed or failed, all through its response executor.
 */
package com.syvotro.android.boot.reserve_order.detail.interactor;

import com.syvotro.android.boot.reserve_order.detail.gateway.dto.ReserveOrderDetailDto;

public interface GetReserveOrderDetailOutputPort {

    void startRequesting();

    void succeed(ReserveOrderDetailDto reserverOrder);

    void failed(String errorMessage);
}
