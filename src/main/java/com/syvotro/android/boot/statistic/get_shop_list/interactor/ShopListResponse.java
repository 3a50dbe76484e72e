/*
 * Carries a shop list result: the success flag, the shop list and the error message from the
 * parsed reply.
 */
package com.syvotro.android.boot.statistic.get_shop_list.interactor;

import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;

import java.util.List;

public class ShopListResponse {
    public List<ShopDataDto> shopDataDtoList;
    public boolean success;
    public String errorMessage;
}
