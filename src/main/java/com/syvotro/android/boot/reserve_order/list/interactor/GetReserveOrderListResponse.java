/*
 * Carries one gateway result to the use case: a success flag, an error message on failure and the
 * orders on success.
 */
package com.syvotro.android.boot.reserve_order.list.interactor;

import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;

import java.util.List;

public class GetReserveOrderListResponse {
    public boolean success;
    public String errorMessage;
    public List<ReserveOrder> reserveOrderList;
}
