/*
 * Screen operations the presenter drives: loading text on and off, replacing or appending the
 * message list, and showing an error.
 */
package com.syvotro.android.boot.merchant_message.list.ui;

import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;

import java.util.List;

/**
 *  任务: 商户消息
 */
public interface MerchantMessageListView {
    void showLoading(String txt);

    void showMerchantMessageList(List<MerchantMessageDto> merchantMessageList);

    void appendMerchantMessageList(List<MerchantMessageDto> merchantMessageList);

    void showErrorMessage(String msg);

    void hideLoading();
}
