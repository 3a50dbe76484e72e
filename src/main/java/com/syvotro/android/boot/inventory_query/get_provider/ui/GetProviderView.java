/*
 * Screen contract the presenter drives: loading is shown and hidden around each query, then a
 * result list or an error message is delivered.
 */
package com.syvotro.android.boot.inventory_query.get_provider.ui;

import com.syvotro.android.boot.inventory_query.entity.Provider;

import java.util.List;

public interface GetProviderView {
    void showLoading(String message);

    void hideLoading();

    void getProviderSucceed(List<Provider> providerList);

    void showErrorMessage(String message);
}
