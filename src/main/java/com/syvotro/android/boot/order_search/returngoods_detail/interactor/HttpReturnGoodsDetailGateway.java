/*
 * Fetches one purchase-return order by id over HTTP and turns the reply into a
 * ReturnGoodsDetailResponse. getReturnGoodsDetail posts the id and parses the body into a
 * ReturnGoodsOrderDto. On success, ReturnGoodsDetailDtoToEntityConverter fills a new
 * ReturnGoodsOrder; on failure the response carries the error message instead. cancel acts on
 * requests sent to the same path.
 */
package com.syvotro.android.boot.order_search.returngoods_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.get_returngoods.dto.ReturnGoodsOrderDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpReturnGoodsDetailGateway implements ReturnGoodsDetailGateway {

    private final String API_GET = "/warehouse/api/v1/purchaseReturn/edit";

    private HttpTools httpTool;

    public HttpReturnGoodsDetailGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public ReturnGoodsDetailResponse getReturnGoodsDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("purchaseReturnId", id);
        // Passing ReturnGoodsOrderDto.class here is what the cast on response.data below relies
        // on.
        ZysHttpResponse response = ZysApiUtil.parseResponse(httpTool.post(API_GET, params), ReturnGoodsOrderDto.class);
        ReturnGoodsDetailResponse returnGoodsDetailResponse = new ReturnGoodsDetailResponse();
        if (response.success) {
            ReturnGoodsOrder returnGoodsOrder = new ReturnGoodsOrder();
            ReturnGoodsOrderDto returnGoodsOrderDto = (ReturnGoodsOrderDto) response.data;
            new ReturnGoodsDetailDtoToEntityConverter(returnGoodsOrderDto, returnGoodsOrder).invoke();
            returnGoodsDetailResponse.succeed = true;
            returnGoodsDetailResponse.returnGoodsOrder = returnGoodsOrder;
        } else {
            // The order is left null on failure, so callers check succeed before reading it.
            returnGoodsDetailResponse.succeed = false;
            returnGoodsDetailResponse.message = response.errorMessage;
        }
        return returnGoodsDetailResponse;
    }

    @Override
    public void cancel() {
        // Cancels by the same path constant the post used.
        httpTool.cancel(API_GET);
    }

}
