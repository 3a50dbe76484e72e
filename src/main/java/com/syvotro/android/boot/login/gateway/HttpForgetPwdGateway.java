/*
 * Resets a login password by posting the mobile number, verification code and new password to a
 * fixed endpoint through the supplied HttpTools, and reports the outcome as a boolean. On failure
 * the server's message is kept in a field that getErrorMsg returns. Read that message after
 * forgetPwd returns and before the next call replaces it.
 */
package com.syvotro.android.boot.login.gateway;

import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpForgetPwdGateway implements IForgetPwdHttpGateway {
    private HttpTools httpTool;
    private final String API = "/base/api/v1/mkb/user/forgetLoginPassword";

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public HttpForgetPwdGateway(HttpTools tool) {
        this.httpTool = tool;
    }

    @Override
    public boolean forgetPwd(String mobile, String mobileCode, String newPassword) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("mobileCode", mobileCode);
        body.put("newPassword", newPassword);
        ZysHttpResponse response = ZysApiUtil.parseResponse(httpTool.post(API, body));
        if (response.success) {
            return true;
        } else {
            // Only failures write this field, so a success leaves any earlier message in place.
            errorMsg = response.errorMessage;
            return false;
        }
    }
}
