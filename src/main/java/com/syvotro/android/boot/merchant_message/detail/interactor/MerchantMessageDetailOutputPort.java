/*
 * Callbacks the use case delivers on its response executor: startRequesting first, then exactly
 * one of getDetailSucceed or failed.
 */
package com.syvotro.android.boot.merchant_message.detail.interactor;

import com.syvotro.android.boot.merchant_message.detail.gateway.dto.MerchantMessageDetailDto;

public interface MerchantMessageDetailOutputPort {

    void startRequesting();

    void getDetailSucceed(MerchantMessageDetailDto commentDto);

    void failed(String errorMessage);
}
