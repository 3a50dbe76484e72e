/*
 * Fetches per-meal-period booking counts for one shop and date range by posting form parameters to
 * a report endpoint. It then turns the parsed list reply into the use case's response object. The
 * post result is parsed within the same call, and the use case calls this from its task executor.
 */
package com.syvotro.android.boot.statistic.reserve.gateway;

import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;
import com.syvotro.android.boot.statistic.reserve.interactor.GetOrderedBookingTypeNumberResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询某日预定餐段数量
 */
public class HttpGetOrderedBookingTypeNumberGateway implements GetOrderedBookingTypeNumberGateway{
    private String API = "/report/api/v1/orderInfo/getReserveStatisticalGroupByDinner";

    /**
     * 查询某日预定各个餐段的数量
     * @param shopId 商户id
     * @param dinnerDateStart 开始时间
     * @param dinnerDateEnd 结束时间
     * @return 查询到的餐段预定列表
     */
    @Override
    public GetOrderedBookingTypeNumberResponse getOrderedBookingTypeNumber(String shopId, long dinnerDateStart, long dinnerDateEnd) {
        // Every value is sent as a string; the two times go as their decimal digits, so 86400000
        // becomes "86400000".
        Map<String,String> params = new HashMap<>();
        //根据餐段分组统计信息
        params.put("shopId",shopId);
        //> 开始时间 -> 餐段开始时间 dinnerDateStart,dinnerDateEnd
        params.put("dinnerDateStart",String.valueOf(dinnerDateStart));
        // < 结束时间
        params.put("dinnerDateEnd",String.valueOf(dinnerDateEnd));
        ZysHttpResponse<List<BookingTypeOrderedNumber>> httpResponse = ZysApiUtil.parseResponseToList(HttpTools.getInstance().post(API, params), BookingTypeOrderedNumber.class);
        GetOrderedBookingTypeNumberResponse response = new GetOrderedBookingTypeNumberResponse();
        response.success = httpResponse.success;
        // On success the list is never null: a null or empty reply becomes an empty list, so
        // consumers can iterate over it without checks.
        if(httpResponse.success){
            response.orderedNumberList = new ArrayList<>();
            if(httpResponse.data != null && httpResponse.data.size() > 0){
                response.orderedNumberList = httpResponse.data;
            }
        }else{
            // On failure orderedNumberList stays null and only errorMessage carries the reason.
            response.errorMessage = httpResponse.errorMessage;
        }
        return response;
    }
}
