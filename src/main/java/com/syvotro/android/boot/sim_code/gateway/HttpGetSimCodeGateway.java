/*
 * Requests a verification code by posting the phone number as the only form field to the
 * verification endpoint. It returns the server's error message when the parsed response reports
 * failure, and an empty string otherwise.
 */
package com.syvotro.android.boot.sim_code.gateway;

import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetSimCodeGateway implements IGetSimCodeGateway {

    private HttpTools httpTool;

    private final String API = "/base/api/v1/verification";

    public HttpGetSimCodeGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public String getSimCode(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);

        String response = httpTool.post(API, map);
        ZysHttpResponse<String> result = ZysApiUtil.parseResponse(response, String.class);
        // A null parse result is treated as success, so only an explicit failure produces a
        // message.
        if (result != null && !result.success) {
            return result.errorMessage;
        }
        return "";
    }
}
