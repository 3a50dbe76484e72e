/*
 * Turns the use case's callbacks into view calls. A start shows a fixed loading message. Success
 * and failure both hide the loading indicator first, then pass on the list or the error text.
 */
package com.syvotro.android.boot.inventory_query.get_provider.ui;

import com.syvotro.android.boot.inventory_query.entity.Provider;
import com.syvotro.android.boot.inventory_query.get_provider.interactor.GetProviderOutputPort;

import java.util.List;

public class GetProviderPresenter implements GetProviderOutputPort {
    private GetProviderView view;
    public GetProviderPresenter(GetProviderView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在查询供应商");
    }

    @Override
    public void succeed(List<Provider> list) {
        view.hideLoading();
        view.getProviderSucceed(list);
    }

    @Override
    public void failed(String errorMessage) {

        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
