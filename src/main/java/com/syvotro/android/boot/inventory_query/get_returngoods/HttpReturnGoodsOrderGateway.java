/*
 * Fetches return-goods orders over HTTP and turns them into entity objects.
 * getReturnGoodsOrderResponse builds a form parameter map and posts it to one fixed path through
 * the injected HttpTools. It parses the JSON with ZysApiUtil, then either converts every DTO in
 * the list or copies the server's error message. cancel passes the same path to HttpTools as its
 * key.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.get_returngoods.dto.ReturnGoodsOrderDto;
import com.syvotro.android.boot.inventory_query.get_returngoods.dto.ReturnGoodsOrdersDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpReturnGoodsOrderGateway implements ReturnGoodsOrderGateway {
    private final String API = "/warehouse/api/v1/purchaseReturn/list";

    public HttpReturnGoodsOrderGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    private HttpTools httpTool;

    @Override
    public GetReturnGoodsOrderResponse getReturnGoodsOrderResponse(String status, String warehouseId, String startDateStr, String endDateStr, String purchaseReturnDept, String providerId) {
        List<ReturnGoodsOrder> returnGoodsOrders = new ArrayList<>(); //Entity风格
        Map<String, String> parameters = new HashMap<>();

        // Asks from start 1 with a limit of 99999 in a single call; no further pages are fetched.
        parameters.put("start", "1");
        parameters.put("limit", "99999");

        parameters.put("purchaseReturnCode", "");
        parameters.put("status", status);
        parameters.put("createUserName", "");
        parameters.put("providerId", providerId);
        parameters.put("warehouseId", warehouseId);

        parameters.put("purchaseReturnDateStart", startDateStr);
        parameters.put("purchaseReturnDateEnd", endDateStr);
        parameters.put("purchaseReturnCode", purchaseReturnDept);
        // post returns the response text directly, so this call runs on the caller's thread until
        // the reply arrives.
        String json = httpTool.post(API, parameters);
        ZysHttpResponse<ReturnGoodsOrdersDto> response = ZysApiUtil.parseResponse(json, ReturnGoodsOrdersDto.class);
        GetReturnGoodsOrderResponse gatewayResponse = new GetReturnGoodsOrderResponse();
        if (response.success) {
            gatewayResponse.succeed = true;
            // Each DTO gets a fresh entity filled by the converter, so the result list keeps the
            // server's order and size.
            for (ReturnGoodsOrderDto returnGoodsOrderdto : response.data.list) {
                ReturnGoodsOrder returnGoodsOrder = new ReturnGoodsOrder();  // Entity
                new ReturnGoodsDtoToEntityConverter(returnGoodsOrderdto, returnGoodsOrder).invoke();
                returnGoodsOrders.add(returnGoodsOrder);
            }
            gatewayResponse.returnGoodsOrders = returnGoodsOrders;
        } else {
            // On failure returnGoodsOrders stays null, so callers must check succeed before
            // reading the list.
            gatewayResponse.succeed = false;
            gatewayResponse.message = response.errorMessage;
        }
        return gatewayResponse;
    }


    @Override
    public void cancel() {
        httpTool.cancel(API);
    }
}
