/*
 * Bundles the whole detail payload returned for one order: buyer account, order header, takeout
 * address, meal type, dish lines, cabinet record and shop. The presenter needs orderInfo to be
 * set, but checks supplierUser, orderInfoTakeout and orderDetailList for null.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

import com.syvotro.android.boot.inventory_query.get_shop.gateway.dto.ShopDto;

import java.util.List;

public class ReserveOrderDetailDto {

    public ZysSupplierUserDto supplierUser;

    public OrderDetailsListDto orderInfo;
    public ZysOrderDetailTakeoutDto orderInfoTakeout;
    public ZysDinnerTypeDto dinnerTypeVo;

    public List<ZysOrderDetailListDto> orderDetailList;

    public ZysOrderInfoCabinetDto zysOrderInfoCabinet;

    public ShopDto shopVo;
}
