/*
 * Callbacks from the merchant message use case: startRequesting before a fetch, then succeed with
 * the fetched page number, or failed with error text.
 */
package com.syvotro.android.boot.merchant_message.list.interactor;

import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;

import java.util.List;

/**
 *  任务: 商户消息
 */
public interface MerchantMessageListOutputPort {

    void startRequesting();

    void succeed(List<MerchantMessageDto> merchantMessageList, int currentPage);

    void failed(String errorMessage);
}
