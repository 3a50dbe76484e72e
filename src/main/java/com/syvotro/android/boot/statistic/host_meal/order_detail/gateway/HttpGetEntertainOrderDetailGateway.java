/*
 * Fetches an entertain order's details by posting its id to a fixed endpoint through the shared
 * HTTP singleton, then converts the returned DTO into an EntertainOrder entity with a converter
 * held per gateway instance.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.dto.EntertainOrderDto;
import com.syvotro.android.boot.statistic.host_meal.order_detail.interactor.GetEntertainOrderDetailResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetEntertainOrderDetailGateway implements GetEntertainOrderDetailGateway {

    private String API = "/pay/api/v1/entertainOrder/detail";
    private EntertainOrderDtoToEntityConverter converter = new EntertainOrderDtoToEntityConverter();

    @Override
    public GetEntertainOrderDetailResponse getRoomsOrderDetail(String entertainOrderId) {
        GetEntertainOrderDetailResponse response = new GetEntertainOrderDetailResponse();
        Map<String, String> requestEntity = new HashMap<>();
        requestEntity.put("entertainOrderId", entertainOrderId);

        // Passing EntertainOrderDto.class makes the parser produce that type in data, which the
        // cast below relies on.
        ZysHttpResponse zysResponse = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API, requestEntity), EntertainOrderDto.class);
        // A success reply without data counts as a failure; in that case errorMessage is copied
        // from the reply and may be null.
        response.success = zysResponse.success && (zysResponse.data != null);
        if (response.success) {
            response.entertainOrder = converter.convert((EntertainOrderDto) zysResponse.data);
        } else {
            response.errorMessage = zysResponse.errorMessage;
        }

        return response;
    }
}
