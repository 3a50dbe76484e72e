/*
 * Fetches grouped meal-report counts for a shop and time range. It posts form parameters to a
 * fixed report path through the shared HttpTools instance, parses the JSON reply into
 * MealReportOrderedNumber rows with ZysApiUtil, and folds the result into a
 * GetMealReportNumberResponse.
 */
package com.syvotro.android.boot.statistic.meal_report.gateway;

import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;
import com.syvotro.android.boot.statistic.meal_report.interactor.GetMealReportNumberResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpGetMealReportNumberGateway implements GetMealReportNumberGateway {

    private String API = "/report/api/v1/dinnerOffer/getDinnerOfferGroupStatistics";

    @Override
    public GetMealReportNumberResponse getMealReportNumber(String shopId, long startTime,long endTime) {
        Map<String, String> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("dinnerDateStartTime", String.valueOf(startTime));
        param.put("dinnerDateEndTime", String.valueOf(endTime));
        // post returns the reply body as a String, so this call blocks the calling thread until
        // the reply arrives.
        String json = HttpTools.getInstance().post(API, param);
        ZysHttpResponse<List<MealReportOrderedNumber>> zysResponse = ZysApiUtil.parseResponseToList(
                json, MealReportOrderedNumber.class);
        GetMealReportNumberResponse mealReportNumberResponse = new GetMealReportNumberResponse();
        mealReportNumberResponse.success = zysResponse.success;
        // On success the list is never null: it is an empty ArrayList unless the reply carries at
        // least one row, so callers can iterate it without a null check.
        if (zysResponse.success) {
            mealReportNumberResponse.orderedNumberList = new ArrayList<>();
            if (zysResponse.data != null && zysResponse.data.size() > 0) {
                mealReportNumberResponse.orderedNumberList = zysResponse.data;
            }
        } else {
            // On failure orderedNumberList stays null, so readers must check success before
            // touching the list.
            mealReportNumberResponse.errorMessage = zysResponse.errorMessage;
        }
        return mealReportNumberResponse;
    }
}
