/*
 * Fetches one stock-return order by id over HTTP and turns the reply into a
 * ReturnMaterialDetailResponse. getReturnMaterialDetail posts the id under stockReturnId and
 * parses the body into a ReturnMaterialOrderDto. On success,
 * ReturnMaterialDetailDtoToEntityConverter fills a new ReturnMaterialOrder; otherwise the response
 * returns the parsed error message. cancel targets requests on the same path.
 */
package com.syvotro.android.boot.order_search.returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.dto.ReturnMaterialOrderDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpReturnMaterialDetailGateway implements ReturnMaterialDetailGateway {

    private final String API_GET = "/warehouse/api/v1/stockReturn/edit";

    private HttpTools httpTool;

    public HttpReturnMaterialDetailGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public ReturnMaterialDetailResponse getReturnMaterialDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("stockReturnId", id);
        // Passing ReturnMaterialOrderDto.class here is what the cast on response.data below relies
        // on.
        ZysHttpResponse response = ZysApiUtil.parseResponse(httpTool.post(API_GET, params), ReturnMaterialOrderDto.class);
        ReturnMaterialDetailResponse returnMaterialDetailResponse = new ReturnMaterialDetailResponse();
        if (response.success) {
            ReturnMaterialOrder returnMaterialOrder = new ReturnMaterialOrder();
            ReturnMaterialOrderDto returnMaterialOrderDto = (ReturnMaterialOrderDto) response.data;
            // The converter writes into returnMaterialOrder in place, so that object is complete
            // once invoke returns. A null materials list in the DTO throws here instead of
            // producing a failed response.
            new ReturnMaterialDetailDtoToEntityConverter(returnMaterialOrderDto, returnMaterialOrder).invoke();
            returnMaterialDetailResponse.succeed = true;
            returnMaterialDetailResponse.returnMaterialOrder = returnMaterialOrder;
        } else {
            // The order stays null on failure, so callers check succeed first.
            returnMaterialDetailResponse.succeed = false;
            returnMaterialDetailResponse.message = response.errorMessage;
        }
        return returnMaterialDetailResponse;
    }

    @Override
    public void cancel() {
        // Same path constant as the post, so cancel is keyed by that path.
        httpTool.cancel(API_GET);
    }

}
