/*
 * Posts to the relation selectCount endpoint and turns its integer payload into a
 * GetShopRelationResponse. A server failure or a null payload becomes an unsuccessful response
 * with a message.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.gateway;

import com.syvotro.android.boot.inventory_query.get_shop_relation.interactor.GetShopRelationResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetShopRelationGateway  implements GetShopRelationGateway{
    private static final String API = "/warehouse/api/v1/WarehouseShopRelation/selectCount";

    @Override
    public GetShopRelationResponse getGetShopRelationShop() {
        // The request carries no parameters.
        Map<String, String> parameter = new HashMap<>();
        String responseBody = HttpTools.getInstance().post(API, parameter);
        ZysHttpResponse dtoResponse = ZysApiUtil.parseResponse(responseBody, Integer.class);
        GetShopRelationResponse response = new GetShopRelationResponse();
        if (dtoResponse.success){
            if (dtoResponse.data!=null){
                response.success = true;
                // The cast matches the Integer.class given to parseResponse, and the value is
                // unboxed into the int field.
                response.relations = (Integer) dtoResponse.data;
            }else {
                // A successful reply with null data is treated as a failure with a fixed message,
                // and relations stays 0.
                response.success =false;
                response.errorMessage = "绑定关系为空";
            }
        }else {
            response.success = false;
            response.errorMessage = dtoResponse.errorMessage;
        }
        return response;
    }
}
