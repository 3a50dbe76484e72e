/*
 * Sends the logout request over HTTP and reduces the reply to a boolean. The server's error text
 * is kept in a field, and the caller reads it afterwards through getmErrorMessage.
 */
package com.syvotro.android.boot.exit.gateway;

import android.text.TextUtils;

import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpExitListRecordGateway implements ExitListRecordGateway {

    private static String API_GET_Exit_LIST = "/auth/api/v1/loginOut";

    private HttpTools mHttpTool;
    private String mErrorMessage;

    public HttpExitListRecordGateway(HttpTools httpTools) {
        mHttpTool = httpTools;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public boolean toGetExitList(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        String responseText = mHttpTool.post(API_GET_Exit_LIST, params);
        ZysHttpResponse response = ZysApiUtil.parseResponse(responseText);
        // Success needs both the success flag and an empty error text. A true flag that still
        // carries a message counts as failure.
        if (response.success && TextUtils.isEmpty(response.errorMessage)) {
            return true;
        } else {
            // The message is stored and not returned, so the caller must read it right after a
            // false result.
            mErrorMessage = response.errorMessage;
        }
        return false;
    }
}
