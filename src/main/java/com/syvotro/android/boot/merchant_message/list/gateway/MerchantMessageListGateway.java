/*
 * Pages through merchant messages by start offset and limit, and lets a pending fetch be
 * cancelled.
 */
package com.syvotro.android.boot.merchant_message.list.gateway;

import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListResponse;

public interface MerchantMessageListGateway {

    MerchantMessageListResponse getPaymentOrderList(int start, int limit);

    void cancel();

}
