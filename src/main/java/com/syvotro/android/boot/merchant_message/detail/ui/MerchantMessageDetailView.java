/*
 * Callbacks a detail screen implements so its presenter can show or hide loading, report error
 * text and hand over a loaded detail.
 */
package com.syvotro.android.boot.merchant_message.detail.ui;

import com.syvotro.android.boot.merchant_message.detail.gateway.dto.MerchantMessageDetailDto;

public interface MerchantMessageDetailView {

    void showLoading(String message);

    void hideLoading();

    void showErrorMessage(String message);

    void getDetailSucceed(MerchantMessageDetailDto detail);
}
