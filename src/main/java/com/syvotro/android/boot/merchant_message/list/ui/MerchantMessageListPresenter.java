/*
 * Turns use case callbacks into view calls: it shows a loading text when a fetch starts and hides
 * it on any result. When the reported page number is 1 it replaces the list, and otherwise it
 * appends. On failure it shows the error text.
 */
package com.syvotro.android.boot.merchant_message.list.ui;

import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;
import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListOutputPort;

import java.util.List;

/**
 *  任务: 商户消息
 */
public class MerchantMessageListPresenter implements MerchantMessageListOutputPort {
    private MerchantMessageListView view;

    public MerchantMessageListPresenter(MerchantMessageListView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在更新");
    }

    @Override
    public void succeed(List<MerchantMessageDto> merchantMessageList, int currentPage) {
        view.hideLoading();
        if (currentPage == 1) {
            view.showMerchantMessageList(merchantMessageList);
        } else {
            view.appendMerchantMessageList(merchantMessageList);
        }
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
