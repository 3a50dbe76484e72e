/*
 * Lets the presenter drive the screen: it shows a loading hint with text and later removes it,
 * then shows either an error message or the built row list.
 */
package com.syvotro.android.boot.reserve_order.detail.ui;

import com.syvotro.android.boot.entity.ViewModel;

import java.util.List;

public interface GetReserveOrderDetailView {

    void showLoading(String hint);

    void hideLoading();

    void showErrorMessage(String message);

    void getDetailSucceed(List<ViewModel> line);
}
