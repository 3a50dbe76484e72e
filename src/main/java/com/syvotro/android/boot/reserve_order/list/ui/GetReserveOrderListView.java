/*
 * Screen contract the presenter drives: a loading indicator toggled around each request, then a
 * replaced list, an appended page, or an error message.
 */
package com.syvotro.android.boot.reserve_order.list.ui;

import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;

import java.util.List;

public interface GetReserveOrderListView {
    void showReserveOrderList(List<ReserveOrder> reserveOrderList);
    void appendReserveOrderList(List<ReserveOrder> reserveOrderList);
    void showLoadingView();
    void hideLoadingView();
    void showFailedMessage(String message);
}
