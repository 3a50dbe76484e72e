/*
 * Callbacks through which a search reports progress. The caller gets start before the work, then
 * either the one succeed method matching the order type or failed with a message, and finally
 * finished.
 */
package com.syvotro.android.boot.order_search.order_search_list.interactor;

import com.syvotro.android.boot.inventory_query.get_returngoods.GetReturnGoodsOrderResponse;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.GetReturnMaterialOrderResponse;
import com.syvotro.android.boot.inventory_query.get_stockin.GetStockInResponse;
import com.syvotro.android.boot.inventory_query.get_stockout.GetStockOutResponse;

public interface OrderSearchListOutputPort {
    void start();
    void succeed_stockin(GetStockInResponse response);
    void succeed_stockout(GetStockOutResponse response);
    void succeed_returngoods(GetReturnGoodsOrderResponse response);
    void succeed_returnmaterial(GetReturnMaterialOrderResponse response);
    void failed(String msg);
    void finished();
}
