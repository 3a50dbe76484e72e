/*
 * Wraps the order list found in the data part of the list reply; the list may be null.
 */
package com.syvotro.android.boot.reserve_order.list.gateway.dto;

import java.util.List;

public class ReserveOrderListDto {
    public List<ReserveOrder> list;
}
