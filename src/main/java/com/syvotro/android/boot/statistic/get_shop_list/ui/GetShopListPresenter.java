/*
 * Relays shop-list request events from the interactor to a view. When a request starts, it shows
 * the loading indicator. When the request succeeds or fails, it first hides the indicator and then
 * passes on the shop list or the failure message.
 */
package com.syvotro.android.boot.statistic.get_shop_list.ui;

import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.get_shop_list.interactor.ShopListOutputPort;

import java.util.List;

public class GetShopListPresenter implements ShopListOutputPort {
    private GetShopListView view;

    public GetShopListPresenter(GetShopListView view) {
        this.view = view;
    }

    @Override
    public void startRequest() {
        view.showLoadingView();
    }

    @Override
    public void getShopListSuccess(List<ShopDataDto> dataList) {
        view.hideLoadingView();
        view.showShopList(dataList);
    }

    @Override
    public void getShopListFailed(String message) {
        view.hideLoadingView();
        view.showFailedMessage(message);
    }
}
