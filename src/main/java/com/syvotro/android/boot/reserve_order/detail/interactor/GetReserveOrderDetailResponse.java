/*
 * Carries one gateway result. The use case checks success to decide whether to pass on
 * reserverOrder or errorMessage.
 */
package com.syvotro.android.boot.reserve_order.detail.interactor;

import com.syvotro.android.boot.reserve_order.detail.gateway.dto.ReserveOrderDetailDto;

public class GetReserveOrderDetailResponse {

    public boolean success;
    public String errorMessage;

    public ReserveOrderDetailDto reserverOrder;
}
