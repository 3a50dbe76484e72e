/*
 * Receives a list request's progress on the response executor: startRequest first, then either the
 * failure message or the orders. The orders replace the list for page 1 and are appended for later
 * pages.
 */
package com.syvotro.android.boot.reserve_order.list.interactor;

import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;

import java.util.List;

public interface GetReserveOrderListOutputPort {
    void startRequest();

    void getReserveOrderFailed(String msg);

    void showReserveOrderList(List<ReserveOrder> reserveOrderList, int currentPage);

    void appendReserveOrderList(List<ReserveOrder> reserveOrderList, int currentPage);

}
