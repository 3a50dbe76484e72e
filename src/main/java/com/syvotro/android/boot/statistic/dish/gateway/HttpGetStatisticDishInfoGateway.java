/*
 * Fetches dish reservation statistics by posting form parameters to a report endpoint, then turns
 * the parsed reply into a GetStatisticDishInfoResponse. The post and parse happen on the calling
 * thread, and the method returns only once the reply is in. GetStatisticDishInfoUseCase runs it on
 * its task executor.
 */
package com.syvotro.android.boot.statistic.dish.gateway;

import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;
import com.syvotro.android.boot.statistic.dish.interactor.GetStatisticDishInfoResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpGetStatisticDishInfoGateway implements GetStatisticDishInfoGateway {

    private String API = "/report/api/v1/orderInfo/selectReserveReport";

    @Override
    public GetStatisticDishInfoResponse getStatisticDishInfo(String shopId, String dimension, long dateTimeStart, long dateTimeEnd) {
        Map<String, String> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("dimension", dimension);
        // The same start and end values are sent twice: once as the dateTime[0]/dateTime[1] pair
        // and again as dinnerDateStart/dinnerDateEnd.
        param.put("dateTime[0]", String.valueOf(dateTimeStart));
        param.put("dateTime[1]", String.valueOf(dateTimeEnd));
        param.put("dinnerDateStart", String.valueOf(dateTimeStart));
        param.put("dinnerDateEnd", String.valueOf(dateTimeEnd));

        String stringResponse = HttpTools.getInstance().post(API, param);
        // The reply is parsed as a list of StatisticDishInfo, and its data is then used as a raw
        // List below.
        ZysHttpResponse zysResponse = ZysApiUtil.parseResponseToList(stringResponse, StatisticDishInfo.class);
        GetStatisticDishInfoResponse response = new GetStatisticDishInfoResponse();
        response.success = zysResponse.success;
        if (response.success) {
            // On success the list is never null: a null or empty data field gives an empty list,
            // so callers need no null check.
            response.statisticDishInfoList = new ArrayList<>();
            if (zysResponse.data != null && ((List) zysResponse.data).size() > 0) {
                response.statisticDishInfoList.addAll((Collection) zysResponse.data);
            }
        } else {
            // On failure statisticDishInfoList stays null and only errorMessage carries
            // information.
            response.errorMessage = zysResponse.errorMessage;
        }

        return response;
    }
}
