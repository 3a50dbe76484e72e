/*
 * Result of one merchant message page fetch: a success flag, error text on failure, and the
 * messages.
 */
package com.syvotro.android.boot.merchant_message.list.interactor;

import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;

import java.util.List;

/**
 *  任务: 商户消息
 */
public class MerchantMessageListResponse {
    public boolean success;
    public String errorMessage;
    public List<MerchantMessageDto> merchantMessageList;

}
