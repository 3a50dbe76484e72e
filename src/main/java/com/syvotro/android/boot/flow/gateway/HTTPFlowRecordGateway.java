/*
 * Posts a store id and a start/end pair to the flow-record endpoint. The reply becomes a
 * two-element list: index 0 holds the inflow map and index 1 the outflow map. A null result means
 * failure, and the reason is left in the error message field for the caller.
 */
package com.syvotro.android.boot.flow.gateway;

import android.text.TextUtils;

import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取人流量记录
 */

public class HTTPFlowRecordGateway implements FlowRecordGateway {

    private HttpTools mHttpTool;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    private String mErrorMessage;

    private String API_FLOW_RECORD = "/report/api/v1/mrjPassengerFlow/getMrjPassengerFlowRecord";
    public HTTPFlowRecordGateway(HttpTools httpTool) {
        mHttpTool = httpTool;
    }

    @Override
    public List<Map<String,Double>> toGetFlowRecord(String mrjShopIds, long startTime, long endTime) {
        Map<String, String> map = new HashMap<>();
        map.put("mrjStoreIds",mrjShopIds);
        // Times are sent as decimal strings, so 3600000 becomes "3600000".
        map.put("startDate",startTime+"");
        map.put("endDate",endTime+"");
        String responseText = mHttpTool.post(API_FLOW_RECORD, map);
        ZysHttpResponse<Map> responseMap = ZysApiUtil.parseResponse(responseText, Map.class);
        // Failure if the server sent any error text, even when the success flag is true.
        if (!TextUtils.isEmpty(responseMap.errorMessage) || !responseMap.success) {
            mErrorMessage = responseMap.errorMessage;
            return null;
        } else {
            List<Map<String,Double>> records = new ArrayList<>();
            if (responseMap.data.get("recordMap") instanceof Map){
                // Both slots get empty maps first, so a reply without this store still yields two
                // empty maps rather than a short list.
                records.add(new HashMap<>());
                records.add(new HashMap<>());
                Object o = responseMap.data.get("recordMap");
                Map<String,Object> map_sub = (Map<String,Object>)o;
                // The lookup key is the exact mrjShopIds string that was sent.
                Object object = map_sub.get(mrjShopIds);
                if(object != null){
                    records.set(0,(Map<String,Double>)(((Map<String, Object>) object).get("inFlowMap")));
                    records.set(1,(Map<String,Double>)(((Map<String, Object>) object).get("outFlowMap")));
                }
            }else{
                // A reply whose recordMap is missing or not a map is treated as bad data, with a
                // fixed message.
                mErrorMessage = "数据有误";
                return null;
            }
            return records;
        }
    }
}
