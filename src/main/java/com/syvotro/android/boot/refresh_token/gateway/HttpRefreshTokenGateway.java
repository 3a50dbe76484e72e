/*
 * Exchanges a token for a new one by posting it as the "token" parameter to the refresh endpoint
 * through the shared HttpTools instance. The parsed reply is then folded into a
 * RefreshTokenResponse, with only token filled on success and only errorMessage filled otherwise.
 */
package com.syvotro.android.boot.refresh_token.gateway;

import com.syvotro.android.boot.refresh_token.gateway.dto.RefreshTokenDto;
import com.syvotro.android.boot.refresh_token.interactor.RefreshTokenResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpRefreshTokenGateway implements RefreshTokenGateway{
    private String API = "/auth/api/v1/refreshToken";

    @Override
    public RefreshTokenResponse refreshToken(String token){
        Map<String,String> params = new HashMap<>();
        params.put("token",token);
        // Example: a reply with success true and jwtToken "abc" gives success true and token
        // "abc"; a reply with success false gives success false and carries the reply's
        // errorMessage.
        ZysHttpResponse<RefreshTokenDto> zysHttpResponse = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API,params), RefreshTokenDto.class);

        RefreshTokenResponse refreshTokenResponse = new RefreshTokenResponse();
        // success holds only when data came back. A success with null data is reported as a
        // failure.
        refreshTokenResponse.success = zysHttpResponse.success && zysHttpResponse.data != null;
        if(zysHttpResponse.success && zysHttpResponse.data != null){
            //刷新token成功
            refreshTokenResponse.token = zysHttpResponse.data.jwtToken;
        } else {
            refreshTokenResponse.errorMessage = zysHttpResponse.errorMessage;
        }
        return refreshTokenResponse;
    }
}
