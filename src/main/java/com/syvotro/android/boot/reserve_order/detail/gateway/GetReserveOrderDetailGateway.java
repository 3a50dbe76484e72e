/*
 * Abstracts fetching one reserve order's detail by order id and supplier id, so the use case can
 * take any implementation.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway;

import com.syvotro.android.boot.reserve_order.detail.interactor.GetReserveOrderDetailResponse;

public interface GetReserveOrderDetailGateway {

    GetReserveOrderDetailResponse getReserveOrderDetail(String orderId, String supplierId);

}
