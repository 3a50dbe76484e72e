/*
 * Fetches one page of reserve orders by posting form parameters to a fixed report endpoint and
 * converting the parsed reply into a GetReserveOrderListResponse. The post returns the body as a
 * string, so the call blocks; the use case runs it on its task executor. Parsing is left to
 * ZysApiUtil, and only the success flag, the list and the error message are carried over.
 */
package com.syvotro.android.boot.reserve_order.list.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrderListDto;
import com.syvotro.android.boot.reserve_order.list.interactor.GetReserveOrderListResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpGetReserveOrderListGateway implements GetReserveOrderListGateway {
    private String API = "/report/api/v1/orderInfo/reserveList";

    @Override
    public GetReserveOrderListResponse getReserveOrderList(String shopId, String orderStatus, String dinnerTypeId, String orderType, long dinnerDateStart, long dinnerDateEnd, String buyerInfo, int start, int size) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        // Empty filters are left out of the request. shopId and buyerInfo are always put, even
        // when null or empty.
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("orderStatus", orderStatus);
        }
        if (!TextUtils.isEmpty(dinnerTypeId)) {
            map.put("dinnerTypeId", dinnerTypeId);
        }
        if (!TextUtils.isEmpty(orderType)) {
            map.put("orderType", orderType);
        }
        // Dates go out as decimal strings of the longs as given, with no conversion.
        map.put("dinnerDateStart", String.valueOf(dinnerDateStart));
        map.put("dinnerDateEnd", String.valueOf(dinnerDateEnd));
        map.put("buyerInfo", buyerInfo);
        map.put("start", String.valueOf(start));
        // The size argument is sent under the name limit, and reserveType is always sent as 2.
        map.put("limit", String.valueOf(size));
        map.put("reserveType", "2");
        String response = HttpTools.getInstance().post(API, map);
        GetReserveOrderListResponse getReserveOrderListResponse = new GetReserveOrderListResponse();
        ZysHttpResponse<ReserveOrderListDto> zysHttpResponse = ZysApiUtil.parseResponse(response, ReserveOrderListDto.class);
        getReserveOrderListResponse.success = zysHttpResponse.success;
        // A successful reply with null data falls to the else branch. There success stays true,
        // the list stays null and the error message is copied; the use case substitutes an empty
        // list in that case.
        if (getReserveOrderListResponse.success && zysHttpResponse.data != null) {
            getReserveOrderListResponse.reserveOrderList = zysHttpResponse.data.list;
            if (getReserveOrderListResponse.reserveOrderList == null) {
                getReserveOrderListResponse.reserveOrderList = new ArrayList<>();
            }
        } else {
            getReserveOrderListResponse.errorMessage = zysHttpResponse.errorMessage;
        }
        return getReserveOrderListResponse;
    }
}
