/*
 * Turns use-case callbacks into view calls: a loading prompt at the start, then hiding it before
 * the view gets the result or the error text.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.ui;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor.GetReturnMaterialDetailOutputPort;

public class GetReturnMaterialDetailPresenter implements GetReturnMaterialDetailOutputPort{

    private GetReturnMaterialDetailView view;

    public GetReturnMaterialDetailPresenter(GetReturnMaterialDetailView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        view.showLoading("正在查询退料详情");
    }

    @Override
    public void succeed(ReturnMaterialOrder returnOrder) {
        // Hides the loader first so the result is shown without the loading prompt over it.
        view.hideLoading();
        view.getReturnMaterialDetailSucceed(returnOrder);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }
}
