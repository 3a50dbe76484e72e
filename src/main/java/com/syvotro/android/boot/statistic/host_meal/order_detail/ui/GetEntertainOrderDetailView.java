/*
 * These are the calls the order-detail presenter makes: loading on and off, error text, and the
 * detail rows together with whether cancelling is allowed.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.ui;

import com.syvotro.android.boot.statistic.host_meal.order_detail.adapter.EntertainOrderDetailModel;

import java.util.List;

public interface GetEntertainOrderDetailView {
    void showLoading(String tip);

    void hideLoading();

    void showErrorMessage(String errorMessage);

    void getDetailSucceed(List<EntertainOrderDetailModel> data,boolean canCancel);
}
