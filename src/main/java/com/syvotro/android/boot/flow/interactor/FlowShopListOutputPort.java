/*
 * Receives the fetched store list or an error text, plus the loading start and finish hooks.
 */
package com.syvotro.android.boot.flow.interactor;

import com.syvotro.android.boot.IRequestLoadingOutPort;
import com.syvotro.android.boot.flow.dto.MrjStoreDto;

import java.util.List;

public interface FlowShopListOutputPort extends IRequestLoadingOutPort {
    void getFlowShopListSuccess(List<MrjStoreDto> shopList);
    void getFlowShopListFailed(String errorMessage);
}
