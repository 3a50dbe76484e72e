/*
 * Screen operations the presenter drives: a loading indicator, the loaded return order, or an
 * error message.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;

public interface GetReturnMaterialDetailView {
    void showLoading(String message);
    void hideLoading();
    void getReturnMaterialDetailSucceed(ReturnMaterialOrder returnOrder);
    void showErrorMessage(String errorMessage);
}
