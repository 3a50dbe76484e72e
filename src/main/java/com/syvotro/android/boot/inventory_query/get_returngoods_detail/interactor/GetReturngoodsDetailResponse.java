/*
 * Result of the header query passed from the gateway to the use case: when success is true the use
 * case reads returnGoodsOrder, otherwise it forwards errorMessage to the output port.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;

public class GetReturngoodsDetailResponse {
    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 如果失败，返回错误信息
     */
    public String errorMessage;

    /**
     * 如果成功，返回退货单
     */
    public ReturnGoodsOrder returnGoodsOrder;
}
