/*
 * Loads a stock return over HTTP for the use case, which calls it off the main thread. Each method
 * posts the id to its endpoint and parses the reply into a DTO. It then folds the result into a
 * response object: success with converted entities, or failure with the server's message or a
 * fixed message when data is missing. The header and item calls are independent; the use case
 * decides their order.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto.ReturnMaterialDetailDto;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto.ReturnMaterialDetailSupplyListDto;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor.GetReturnMaterialDetailResponse;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor.GetReturnMaterialDetailSupplyListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetReturnMaterialDetailGateway implements GetReturnMaterialDetailGateway{

    private static final String API = "/warehouse/api/v1/stockReturn/view";
    private static final String API2 = "/warehouse/api/v1/stockReturnDetail/list";
    /**
     * Replaced with a new instance on every successful call, so this field carries no state
     * between requests.
     */
    private ReturnMaterialDtoToEntityConverter converter;

    @Override
    public GetReturnMaterialDetailResponse getReturnMaterialDetail(String stockReturnId) {
        Map<String, String> param = new HashMap<>();
        param.put("stockReturnId", stockReturnId);
        // Blocking network call, so callers must not run it on a UI thread.
        String query = HttpTools.getInstance().post(API, param);
        ZysHttpResponse<ReturnMaterialDetailDto> response = ZysApiUtil.parseResponse(query, ReturnMaterialDetailDto.class);
        GetReturnMaterialDetailResponse detailResponse = new GetReturnMaterialDetailResponse();
        // A server-level failure passes its own message through; a success with no payload is
        // still turned into a failure.
        if (response.success) {
            if (response.data != null) {
                detailResponse.success = true;
                converter = new ReturnMaterialDtoToEntityConverter();
                detailResponse.returnGoodsOrder = converter.convert(response.data);
            } else {
                detailResponse.success = false;
                // Fixed message used when the server reports success but sends no body.
                detailResponse.errorMessage = "退料详情为空";
            }
        } else {
            detailResponse.success = false;
            detailResponse.errorMessage = response.errorMessage;
        }
        return detailResponse;
    }

    @Override
    public GetReturnMaterialDetailSupplyListResponse getReturnMaterialDetailSupplyList(String stockReturnId) {
        Map<String, String> param = new HashMap<>();
        param.put("stockReturnId", stockReturnId);
        // Asks for one page starting at 1 with a very large limit, so the whole item list should
        // come back in one request.
        param.put("start", "1");
        param.put("limit", "999999999");
        String query = HttpTools.getInstance().post(API2, param);
        ZysHttpResponse<ReturnMaterialDetailSupplyListDto> response = ZysApiUtil.parseResponse(query, ReturnMaterialDetailSupplyListDto.class);
        GetReturnMaterialDetailSupplyListResponse detailResponse = new GetReturnMaterialDetailSupplyListResponse();
        if (response.success) {
            if (response.data != null) {
                detailResponse.success = true;
                converter = new ReturnMaterialDtoToEntityConverter();
                detailResponse.stockInSupplyList = converter.convertSupplyList(response.data.list);
            } else {
                detailResponse.success = false;
                // This fixed message differs from the header call's, so a caller can tell which
                // request came back empty.
                detailResponse.errorMessage = "退货详情为空";
            }
        } else {
            detailResponse.success = false;
            detailResponse.errorMessage = response.errorMessage;
        }
        return detailResponse;
    }
}
