/*
 * Port the use case calls to fetch a message detail by id; HttpMerchantMessageDetailGateway
 * implements it.
 */
package com.syvotro.android.boot.merchant_message.detail.gateway;

import com.syvotro.android.boot.merchant_message.detail.interactor.MerchantMessageDetailResponse;

public interface MerchantMessageDetailGateway {

    MerchantMessageDetailResponse getDetail(String messageId);
}
