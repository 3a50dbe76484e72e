/*
 * Contract for fetching the list of stores for flow views.
 */
package com.syvotro.android.boot.flow.gateway;

import com.syvotro.android.boot.flow.dto.MrjStoreDto;

import java.util.List;

/**
 * 门店列表
 */

public interface FlowShopListGateway {

    List<MrjStoreDto> toGetFlowShopList();

}
