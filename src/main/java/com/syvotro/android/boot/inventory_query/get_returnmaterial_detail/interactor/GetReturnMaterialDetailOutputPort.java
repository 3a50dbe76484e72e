/*
 * Callbacks the use case runs on its response executor: startRequesting first, then succeed or
 * failed.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;

public interface GetReturnMaterialDetailOutputPort {
    void startRequesting();
    void succeed(ReturnMaterialOrder returnOrder);
    void failed(String errorMessage);
}
