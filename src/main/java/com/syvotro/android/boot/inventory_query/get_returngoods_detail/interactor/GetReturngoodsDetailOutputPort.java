/*
 * Callback contract the use case drives: startRequesting when a query begins, then succeed with
 * the loaded order or failed with a message.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;

public interface GetReturngoodsDetailOutputPort {
    void startRequesting();

    void succeed(ReturnGoodsOrder returnGoodsOrder);

    void failed(String message);
}
