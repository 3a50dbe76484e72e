/*
 * Posts the store ids to the statistics endpoint and parses the data as one flow summary: in and
 * out totals plus peak and low-peak figures. Returns null on failure and leaves the server message
 * in the error field.
 */
package com.syvotro.android.boot.flow.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.flow.dto.MrjFlowDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 人流量统计信息
 */

public class HTTPFlowStatisticGateway implements FlowStatisticGateway {

    private HttpTools mHttpTool;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    private String mErrorMessage;

    private String API_FLOW_STATISTIC = "/report/api/v1/mrjPassengerFlow/getMrjPassengerFlowStatistics";
    public HTTPFlowStatisticGateway(HttpTools httpTool) {
        mHttpTool = httpTool;
    }

    @Override
    public MrjFlowDto toGetFlowStatistic(String mrjShopIds) {
        Map<String, String> map = new HashMap<>();
        // The ids go as one string under mrjStoreIds, the same key the record gateway uses.
        map.put("mrjStoreIds",mrjShopIds);

        String responseText = mHttpTool.post(API_FLOW_STATISTIC, map);
        ZysHttpResponse<MrjFlowDto> responseMrjFlow = ZysApiUtil.parseResponse(responseText, MrjFlowDto.class);
        // Failure if the server sent any error text, even when the success flag is true.
        if (!TextUtils.isEmpty(responseMrjFlow.errorMessage) || !responseMrjFlow.success) {
            mErrorMessage = responseMrjFlow.errorMessage;
            return null;
        } else {
            return responseMrjFlow.data;
        }
    }
}
