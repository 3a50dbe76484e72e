/*
 * Posts form parameters through HttpTools to three backend paths: the kitchen camera list, a
 * camera config check and a camera count. Each reply is parsed with ZysApiUtil.parseResponse. The
 * list call converts each HikCameraDto into a HikCameraEntity with HikCameraListConverter and
 * wraps them in a HikCameraListResponse. The other two calls return the parsed data or null. The
 * auth and count failure messages are kept in fields for the caller to read after a null result,
 * so one instance carries state between calls.
 */
package com.syvotro.android.boot.kitchen_stove.gateway;

import com.syvotro.android.boot.kitchen_stove.dto.HikCameraDto;
import com.syvotro.android.boot.kitchen_stove.dto.HikCameraListDto;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraAuthResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraCountResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraEntity;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraListConverter;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpHikCameraListGateway implements IHikCameraListHttpGateway {

    private final String API = "/base/api/v1/kitchenCamera/list";
    private final String authAPI = "/base/api/v1/kitchenCameraConfig/checkCameraConfigForApp";
    private final String caneraCountAPI = "/base/api/v1/kitchenCamera/count";
    private HttpTools httpTool;
    /**
     * errorMsg is set only when getCameraAuth gets a reply with success false, and a later success
     * never clears it. countErrmsg works the same way for getCameraCount.
     */
    private String errorMsg;
    private String countErrmsg;

    public HttpHikCameraListGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    public String getErrorMsg(){
        return errorMsg;
    }

    public String getCountErrmsg(){
        return countErrmsg;
    }

    @Override
    public HikCameraListResponse getHikCameraList(int start, int cameraStatus, String cameraName, int limit, String supplierId) {
        // start and limit are sent as decimal strings, so start 0 and limit 20 become "0" and
        // "20". appChannelType is always sent as "3".
        Map<String, String> params = new HashMap<>();
        params.put("start",start + "");
        params.put("limit", limit + "");
        params.put("cameraStatus", String.valueOf(cameraStatus));
        params.put("supplierId", supplierId);
        params.put("appChannelType","3");

        String response = httpTool.post(API, params);
        ZysHttpResponse<HikCameraListDto> zysHttpResponse = ZysApiUtil.parseResponse(response, HikCameraListDto.class);

        HikCameraListResponse convertResponse = new HikCameraListResponse();
        // With a null parse result the returned object keeps its defaults: success false, list and
        // errMsg null.
        if (zysHttpResponse != null) {
            convertResponse.success = zysHttpResponse.success;
            if (zysHttpResponse.success) {
                // On success the list is always non-null, even when the reply carries no list, so
                // callers can iterate it.
                convertResponse.list = new ArrayList<>();
                if(zysHttpResponse.data.list!=null)
                for (HikCameraDto hikCameraDto : zysHttpResponse.data.list) {
                    HikCameraEntity hikCameraEntity = new HikCameraEntity();
                    new HikCameraListConverter(hikCameraDto, hikCameraEntity).invoke();
                    convertResponse.list.add(hikCameraEntity);
                }
            } else {
                convertResponse.errMsg = zysHttpResponse.errorMessage;
            }

        }

        return convertResponse;
    }

    public HikCameraAuthResponse getCameraAuth(Map paramsMap){
        String response = httpTool.post(authAPI, paramsMap);
        ZysHttpResponse<HikCameraAuthResponse> zysHttpResponse = ZysApiUtil.parseResponse(response, HikCameraAuthResponse.class);

        // Null is returned both when parsing yields nothing and when the reply reports failure.
        // Only the failure case updates errorMsg.
        if (zysHttpResponse != null) {
            if(zysHttpResponse.success){
                return zysHttpResponse.data;
            } else {
                errorMsg = zysHttpResponse.errorMessage;
            }
        }
        return null;
    }

    public HikCameraCountResponse getCameraCount(Map paramsMap) {

        String response = httpTool.post(caneraCountAPI, paramsMap);
        ZysHttpResponse<HikCameraCountResponse> zysHttpResponse = ZysApiUtil.parseResponse(response, HikCameraCountResponse.class);

        // Same shape as getCameraAuth. Only a reported failure stores its message, in countErrmsg.
        if (zysHttpResponse != null) {
            if(zysHttpResponse.success){
                return zysHttpResponse.data;
            } else {
                countErrmsg = zysHttpResponse.errorMessage;
            }
        }
        return null;
    }

}
