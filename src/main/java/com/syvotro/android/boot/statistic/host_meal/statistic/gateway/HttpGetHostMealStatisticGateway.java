/*
 * Posts the shop id and a date range to the statistics endpoint and turns the parsed reply into a
 * GetHostMealStatisticResponse. On success it copies the three counts; otherwise it copies only
 * the error text, leaving the counts at 0.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.gateway;

import com.syvotro.android.boot.statistic.host_meal.statistic.interactor.GetHostMealStatisticResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HttpGetHostMealStatisticGateway implements GetHostMealStatisticGateway {
    private String API = "/report/api/v1/entertainOrder/sumBusinessStatistics";

    /**
     * Formats in the device's default time zone, so the day sent depends on where the millisecond
     * value falls in local time.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public GetHostMealStatisticResponse getStatistic(String shopId, long startTime, long endTime) {
        Map<String, String> param = new HashMap<>();
        param.put("shopId", shopId);
        // Only the calendar day is sent. The time of day is dropped, so any two times on the same
        // local day give the same startDate.
        param.put("startDate", format.format(new Date(startTime)));
        param.put("endDate", format.format(new Date(endTime)));

        ZysHttpResponse<HostMealStatisticDto> httpResponse = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API, param), HostMealStatisticDto.class);
        GetHostMealStatisticResponse response = new GetHostMealStatisticResponse();
        // A success flag with null data is treated as a failure, and errorMessage is then copied
        // from a reply that may not carry one.
        if(httpResponse.success && httpResponse.data != null) {
            response.success = true;
            response.orderCount = httpResponse.data.orderCount;
            response.personCount = httpResponse.data.personCount;
            response.totalPayAmount = httpResponse.data.totalPayAmount;
        }else {
            response.errorMessage = httpResponse.errorMessage;
        }
        return response;
    }
}
