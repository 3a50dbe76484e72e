/*
 * Wraps a list of merchant messages as one response body.
 */
package com.syvotro.android.boot.merchant_message.list.gateway.dto;

import java.util.List;

/**
 *  任务: 商户消息
 */
public class MerchantMessageListDto {

    public List<MerchantMessageDto> list;

}
