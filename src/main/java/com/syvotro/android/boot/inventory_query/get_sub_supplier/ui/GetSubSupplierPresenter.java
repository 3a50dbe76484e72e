/*
 * Turns sub-supplier query callbacks into view calls. On start it shows a loading indicator with a
 * fixed message. On success or failure it hides the indicator first, then shows the list or the
 * error text.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.ui;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor.GetSubSupplierOutputPort;

import java.util.List;

public class GetSubSupplierPresenter implements GetSubSupplierOutputPort {

    private GetSubSupplierView view;
    public GetSubSupplierPresenter(GetSubSupplierView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        // Fixed loading text shown while the query runs.
        view.showLoading("正在查询子商户信息");
    }

    @Override
    public void succeed(List<SubSupplier> subSupplierList) {
        view.hideLoading();
        view.getSubSupplierListSucceed(subSupplierList);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
