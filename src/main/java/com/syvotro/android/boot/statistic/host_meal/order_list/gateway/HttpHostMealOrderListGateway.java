/*
 * Fetches one shop's type "2" orders for a date range with a single POST and converts them to
 * entities. post returns the body directly, so the caller waits for the request to finish. The
 * reply is parsed as a HostMealOrderListDto, and its list goes through the converter.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_list.gateway.dto.HostMealOrderListDto;
import com.syvotro.android.boot.statistic.host_meal.order_list.interactor.GetHostMealOrderListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HttpHostMealOrderListGateway implements HostMealOrderListGateway {
    private String API = "/pay/api/v1/entertainOrder/getEntertainOrder";

    private HostMealOrderListDtoToEntityConverter converter = new HostMealOrderListDtoToEntityConverter();
    /**
     * SimpleDateFormat is not thread-safe, so concurrent calls on the same gateway instance must
     * not overlap.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public GetHostMealOrderListResponse getHostMealOrderList(String shopId, long startDate, long endDate) {
        GetHostMealOrderListResponse response = new GetHostMealOrderListResponse();

        Map<String, String> params = new HashMap<>();
        params.put("entertainOrderType", "2");
        params.put("shopId", shopId);
        // startDate and endDate are epoch milliseconds; only the calendar day in the device's
        // default time zone is sent, so time of day is dropped.
        params.put("dinnerDateStart", format.format(new Date(startDate)));
        params.put("dinnerDateEnd", format.format(new Date(endDate)));
        // Asks for page 1 with a limit of 99999, so one request returns all matching orders up to
        // that many.
        params.put("start", "1");
        params.put("limit", "99999");

        String result = HttpTools.getInstance().post(API, params);
        ZysHttpResponse responseDto = ZysApiUtil.parseResponse(result, HostMealOrderListDto.class);

        // Both the success flag and a non-null data payload are needed; on failure roomsOrderList
        // is not assigned and only errorMessage is set.
        response.success = responseDto.success && responseDto.data != null;
        if(response.success){
            // The cast holds because data was parsed as the HostMealOrderListDto class passed to
            // parseResponse.
            response.roomsOrderList = converter.convertList(((HostMealOrderListDto) responseDto.data).list);
        } else {
            response.errorMessage = responseDto.errorMessage;
        }

        return response;
    }
}
