/*
 * Logs in by posting a user code and password to the auth endpoint. It turns the reply into a
 * LoginResponse whose account is a UserInfo built from the token, the expiry time and the user id.
 * The caller reads success, account and errorMsg from the result.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.entity.UserInfo;
import com.syvotro.android.boot.login.dto.LoginDto;
import com.syvotro.android.boot.login.entity.LoginResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpLoginGateway implements ILoginHttpGateway {
    private HttpTools httpTool;
    private final String API = "/auth/api/v1/login";

    public HttpLoginGateway(HttpTools tool) {
        this.httpTool = tool;
    }

    @Override
    public LoginResponse login(String account, String salt, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("userCode", account);
        body.put("password", password);
        LoginResponse response = new LoginResponse();
        ZysHttpResponse<LoginDto> httpResponse = ZysApiUtil.parseResponse(httpTool.post(API, body), LoginDto.class);
        // If parsing yields null, the new LoginResponse is returned untouched, with its default
        // field values.
        if (null != httpResponse) {
            // A success with no data carries no session, so it counts as a failure.
            response.success = httpResponse.success && httpResponse.data != null;
            if (response.success) {
                // Reading data is safe here because success already required data to be non-null.
                response.account = new UserInfo(httpResponse.data.getJwtToken(), httpResponse.data.getExpireTime(), httpResponse.data.getUserId());
            } else {
                response.errorMsg = httpResponse.errorMessage;
            }
        }
        return response;
    }
}
