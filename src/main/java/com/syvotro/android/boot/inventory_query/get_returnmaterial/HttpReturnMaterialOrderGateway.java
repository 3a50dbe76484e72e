/*
 * Fetches return-material orders from a fixed list endpoint with a POST of string parameters,
 * parses the body into ReturnMaterialOrdersDto and converts each entry into a ReturnMaterialOrder.
 * The parsed success flag decides whether the orders or the error message go into
 * GetReturnMaterialOrderResponse; cancel passes the same endpoint path to the HTTP helper.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.dto.ReturnMaterialOrderDto;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.dto.ReturnMaterialOrdersDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpReturnMaterialOrderGateway implements ReturnMaterialOrderGateway {

    private HttpTools httpTool;

    public HttpReturnMaterialOrderGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    private final String API = "/warehouse/api/v1/stockReturn/list";

    @Override
    public GetReturnMaterialOrderResponse getReturnMaterialOrderResponse(String typeId, String warehouseId, String timeStart,
                                                                         String timeEnd, String code, String shopId) {
        List<ReturnMaterialOrder> returnMaterialOrders = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // One page starting at 1 with a limit of 99999 rows; no further pages are requested.
        params.put("start", "1");
        params.put("limit", "99999");
        // Sent as an empty string rather than leaving the key out, as is userId below.
        params.put("materialRetuId", "");
        // The caller's typeId travels as the status filter.
        params.put("status", typeId);
        params.put("userId", "");
        params.put("shopId", shopId);
        params.put("warehouseId", warehouseId);
        params.put("stockReturnDateStart", timeStart);
        params.put("stockReturnDateEnd", timeEnd);
        params.put("stockReturnCode", code);
        ZysHttpResponse httpResponse = ZysApiUtil.parseResponse(httpTool.post(API, params),
                ReturnMaterialOrdersDto.class);
        GetReturnMaterialOrderResponse response = new GetReturnMaterialOrderResponse();
        if (httpResponse.success) {
            response.succeed = true;
            // data is the ReturnMaterialOrdersDto class requested from parseResponse above, which
            // is what makes this cast match.
            for (ReturnMaterialOrderDto dto : ((ReturnMaterialOrdersDto) httpResponse.data).list) {
                ReturnMaterialOrder returnMaterialOrder = new ReturnMaterialOrder();
                // A fresh converter per entry copies the header fields onto a new entity; the
                // dto's detail lines, name and totalPrice are not carried over.
                ReturnMaterialDtoToEntityConverter converter = new ReturnMaterialDtoToEntityConverter(dto,
                        returnMaterialOrder);
                converter.invoke();
                returnMaterialOrders.add(returnMaterialOrder);
            }
            // An empty list from the server yields an empty, non-null list here.
            response.returnMaterialOrders = returnMaterialOrders;
        } else {
            response.succeed = false;
            response.message = httpResponse.errorMessage;
        }
        return response;
    }

    @Override
    public void cancel() {
        httpTool.cancel(API);
    }
}
