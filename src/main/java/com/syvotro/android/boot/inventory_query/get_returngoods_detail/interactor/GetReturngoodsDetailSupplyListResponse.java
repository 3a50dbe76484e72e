/*
 * Result of the material-list query; the use case copies stockInSupplyList into the order's
 * materials only when success is true and ignores errorMessage, so a failed list still yields a
 * successful detail with materials left as they were.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrderDetail;

import java.util.List;

public class GetReturngoodsDetailSupplyListResponse {
    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 错误信息
     */
    public String errorMessage;

    /**
     * 物料信息
     */
    public List<ReturnGoodsOrderDetail> stockInSupplyList;
}
