/*
 * Result of the gateway: when success is set, commentDto is filled; otherwise errorMessage carries
 * the failure text.
 */
package com.syvotro.android.boot.merchant_message.detail.interactor;

import com.syvotro.android.boot.merchant_message.detail.gateway.dto.MerchantMessageDetailDto;

public class MerchantMessageDetailResponse {


    public boolean success;
    public String errorMessage;
    public MerchantMessageDetailDto commentDto;
}
