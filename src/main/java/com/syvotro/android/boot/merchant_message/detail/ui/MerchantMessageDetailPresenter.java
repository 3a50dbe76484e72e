/*
 * Turns interactor callbacks into calls on the view given at construction: a request start shows
 * loading, and either outcome first hides loading, then passes on the detail or the error text.
 */
package com.syvotro.android.boot.merchant_message.detail.ui;

import com.syvotro.android.boot.merchant_message.detail.gateway.dto.MerchantMessageDetailDto;
import com.syvotro.android.boot.merchant_message.detail.interactor.MerchantMessageDetailOutputPort;

public class MerchantMessageDetailPresenter implements MerchantMessageDetailOutputPort {

    private MerchantMessageDetailView view;

    public MerchantMessageDetailPresenter(MerchantMessageDetailView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在评论");
    }

    @Override
    public void getDetailSucceed(MerchantMessageDetailDto detailDto) {
        // Hiding comes first so the indicator is gone whichever result arrives.
        view.hideLoading();
        view.getDetailSucceed(detailDto);
    }

    @Override
    public void failed(String message) {
        view.hideLoading();
        view.showErrorMessage(message);
    }
}
