/*
 * Fetches one reserve order's detail by posting the order and supplier ids, together with flags
 * for supplier user, cabinet, cabinet grid, shop, dinner type and refund data, to a fixed API
 * path. The raw reply is parsed into a ReserveOrderDetailDto and turned into a
 * GetReserveOrderDetailResponse that holds either the order or an error message.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway;

import com.syvotro.android.boot.reserve_order.detail.gateway.dto.ReserveOrderDetailDto;
import com.syvotro.android.boot.reserve_order.detail.interactor.GetReserveOrderDetailResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetReserveOrderDetailGateway implements GetReserveOrderDetailGateway {
    private String API = "/pay/api/v1/order/info/getCommon";

    @Override
    public GetReserveOrderDetailResponse getReserveOrderDetail(String orderId, String supplierId) {
        GetReserveOrderDetailResponse response = new GetReserveOrderDetailResponse();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("supplierId", supplierId);
        // Flags are sent as the string "true" because the map holds only strings.
        map.put("needSupplierUser", "true");
        map.put("needCabinetInfo", "true"); // 需要柜子信息
        map.put("needCabinetGridInfo", "true"); // 需要柜子信息
        map.put("needShop", "true"); // 需要门店信息
        map.put("needDinnerType", "true"); // 需要用餐信息
        map.put("needRefundInfos", "true"); // 需要退款信息
        // The post result is parsed within the same call, so this method waits for the request to
        // finish.
        ZysHttpResponse<ReserveOrderDetailDto> zysResponse = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API, map), ReserveOrderDetailDto.class);
        // Success needs both the reply's flag and a non-null body; a successful reply with null
        // data is treated as a failure and copies the reply's error message.
        response.success = zysResponse.success && zysResponse.data != null;
        if (response.success) {
            response.reserverOrder = zysResponse.data;
        } else {
            response.errorMessage = zysResponse.errorMessage;
        }

        return response;
    }
}
