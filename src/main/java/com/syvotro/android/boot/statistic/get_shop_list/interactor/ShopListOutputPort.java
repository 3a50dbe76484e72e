/*
 * Receives the shop list use case's progress: a start notice, then either the shop list or a
 * failure message.
 */
package com.syvotro.android.boot.statistic.get_shop_list.interactor;

import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;

import java.util.List;

public interface ShopListOutputPort {
    void startRequest();
    void getShopListSuccess(List<ShopDataDto> shopDataDtoList);
    void getShopListFailed(String message);
}
