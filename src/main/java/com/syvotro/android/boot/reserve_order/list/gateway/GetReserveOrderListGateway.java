/*
 * Declares the blocking call that fetches one page of reserve orders for a shop, with optional
 * filters, a date range, a start value and a page size. It returns success, message and list
 * together.
 */
package com.syvotro.android.boot.reserve_order.list.gateway;

import com.syvotro.android.boot.reserve_order.list.interactor.GetReserveOrderListResponse;

public interface GetReserveOrderListGateway {
    GetReserveOrderListResponse getReserveOrderList(
            String shopId,
            String orderStatus,
            String dinnerTypeId,
            String orderType,
            long dinnerDateStart,
            long dinnerDateEnd,
            String buyerInfo,
            int start,
            int size
    );
}
