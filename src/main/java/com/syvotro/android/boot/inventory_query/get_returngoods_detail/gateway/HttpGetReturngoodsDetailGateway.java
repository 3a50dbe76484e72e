/*
 * Loads one return-goods order and its material lines from two HTTP endpoints, using the HttpTools
 * singleton rather than an injected instance. Each method posts purchaseReturnId, parses the JSON
 * with ZysApiUtil and maps the result into its own response object. The two calls share no
 * results, so they can run in either order. A server success with null data is reported as a
 * failure with a fixed message.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto.ReturngoodsDetailDto;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto.ReturngoodsDetailSupplyListDto;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor.GetReturngoodsDetailResponse;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor.GetReturngoodsDetailSupplyListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetReturngoodsDetailGateway implements GetReturngoodsDetailGateway {
    private static final String API = "/warehouse/api/v1/purchaseReturn/view";
    private static final String API2 = "/warehouse/api/v1/purchaseReturnDetail/list";

    @Override
    public GetReturngoodsDetailResponse getReturngoodsDetail(String purchaseReturnId) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("purchaseReturnId", purchaseReturnId);
        String json = HttpTools.getInstance().post(API, parameters);
        ZysHttpResponse<ReturngoodsDetailDto> response = ZysApiUtil.parseResponse(json, ReturngoodsDetailDto.class);
        GetReturngoodsDetailResponse gatewayResponse = new GetReturngoodsDetailResponse();
        if (response.success) {
            // The success flag alone is not enough, because null data would leave nothing to
            // convert; that case becomes a failure instead.
            if (response.data != null) {
                gatewayResponse.success = true;
                converter = new ReturngoodsDtoToEntityConverter();
                gatewayResponse.returnGoodsOrder = converter.convert(response.data);
            } else {

                gatewayResponse.success = false;
                gatewayResponse.errorMessage = "入库单为空";
            }

        } else {
            gatewayResponse.success = false;
            // On a server-side failure, the server's own message is passed through unchanged.
            gatewayResponse.errorMessage = response.errorMessage;
        }
        return gatewayResponse;
    }

    @Override
    public GetReturngoodsDetailSupplyListResponse getReturngoodsDetailSupplyList(String purchaseReturnId) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("purchaseReturnId", purchaseReturnId);
        // Start 1 with a limit of 999999999 asks for every line in one request; no paging follows.
        parameters.put("start","1");
        parameters.put("limit","999999999");
        String json = HttpTools.getInstance().post(API2, parameters);
        ZysHttpResponse<ReturngoodsDetailSupplyListDto> response = ZysApiUtil.parseResponse(json, ReturngoodsDetailSupplyListDto.class);
        GetReturngoodsDetailSupplyListResponse gatewayResponse = new GetReturngoodsDetailSupplyListResponse();
        if (response.success) {
            if (response.data != null) {
                gatewayResponse.success = true;
                converter = new ReturngoodsDtoToEntityConverter();
                // Only response.data is null-checked; its list is handed to convertSupplyList as
                // is.
                gatewayResponse.stockInSupplyList = converter.convertSupplyList(response.data.list);
            } else {

                gatewayResponse.success = false;
                gatewayResponse.errorMessage = "退货详情为空";
            }

        } else {
            gatewayResponse.success = false;
            gatewayResponse.errorMessage = response.errorMessage;
        }
        return gatewayResponse;
    }

    /**
     * Replaced with a new instance before each use. The converter class has no fields, so nothing
     * carries over between calls.
     */
    private ReturngoodsDtoToEntityConverter converter;
}
