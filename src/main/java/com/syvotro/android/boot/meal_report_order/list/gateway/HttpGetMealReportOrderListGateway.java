/*
 * Builds a map of request parameters, posts it to the report page endpoint through HttpTools, and
 * turns the reply text into a GetMealReportOrderListResponse. ZysApiUtil parses the reply into a
 * MealReportOrderListDto. On success the order list is copied out and a missing list becomes an
 * empty one; otherwise the error message is kept.
 */
package com.syvotro.android.boot.meal_report_order.list.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrderListDto;
import com.syvotro.android.boot.meal_report_order.list.interactor.GetMealReportOrderListResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpGetMealReportOrderListGateway implements GetMealReportOrderListGateway {

    private String API = "/report/api/v1/dinnerOffer/pageInfo";

    @Override
    public GetMealReportOrderListResponse getMealReportList(String shopId, String dinnerOfferStatus,
                                                            String dinnerTypeId, long dinnerDateStartTime,
                                                            long dinnerDateEndTime, String supplierUserName, int currentPage,
                                                            int itemsPerPage) {

        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // Status and dinner type are left out when null or empty, so the server gets no filter for
        // them, while shopId and supplierUserName are put in whatever their value.
        if (!TextUtils.isEmpty(dinnerOfferStatus)) {
            params.put("dinnerOfferStatus", dinnerOfferStatus);
        }
        if (!TextUtils.isEmpty(dinnerTypeId)){
            params.put("dinnerTypeId", dinnerTypeId);
        }
        params.put("dinnerDateStartTime", String.valueOf(dinnerDateStartTime));
        params.put("dinnerDateEndTime", String.valueOf(dinnerDateEndTime));
        params.put("supplierUserName", supplierUserName);
        // The key start carries the page number itself, not a row offset: page 3 with 20 items per
        // page sends start=3 and limit=20.
        params.put("start", String.valueOf(currentPage));
        params.put("limit", String.valueOf(itemsPerPage));

        String httpResponse = HttpTools.getInstance().post(
                API,
                params
        );

        GetMealReportOrderListResponse response = new GetMealReportOrderListResponse();

        ZysHttpResponse zysResponse =
                ZysApiUtil.parseResponse(httpResponse, MealReportOrderListDto.class);
        response.success = zysResponse.success;
        // A success with null data falls into the else branch, so success stays true while
        // reserveOrderList stays null and errorMessage is copied; the use case later replaces that
        // null list with an empty one.
        if (response.success && zysResponse.data != null) {
            response.reserveOrderList = ((MealReportOrderListDto) zysResponse.data).list;
            if (response.reserveOrderList == null) {
                response.reserveOrderList = new ArrayList<>();
            }
        } else {
            response.errorMessage = zysResponse.errorMessage;
        }

        return response;
    }
}
