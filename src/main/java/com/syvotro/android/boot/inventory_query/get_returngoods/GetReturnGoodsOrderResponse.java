/*
 * Gateway result for return-goods orders; when succeed is false, message holds the reason and the
 * list is left unset.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;

import java.util.List;

public class GetReturnGoodsOrderResponse {
    //类状态
    public boolean succeed;
    //报错消息
    public String message;
    //列表
    public List<ReturnGoodsOrder> returnGoodsOrders;
}
