/*
 * Fetches the home summary over HTTP and converts it to an entity. On failure it returns null and
 * keeps the server's error message for the caller to read afterwards.
 */
package com.syvotro.android.boot.home.gateway;

import com.syvotro.android.boot.home.dto.HomeDataDto;
import com.syvotro.android.boot.home.entity.HomeDataEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

public class HttpGetHomeDataGateway implements IGetHomeDataHttpGateway {
    private HttpTools httpTool;
    /**
     * Path relative to whatever base the HttpTools instance uses; posted with no body.
     */
    private final String API = "/report/api/v1/reportMerchant/getHomeData";
    /**
     * Message from the latest failed call; a success does not clear it.
     */
    private String errMsg;

    public HttpGetHomeDataGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public HomeDataEntity getHomeData() {
        // Failure covers both an unsuccessful reply and a successful one whose data is null.
        ZysHttpResponse<HomeDataDto> zysResponse = ZysApiUtil.parseResponse(httpTool.post(API), HomeDataDto.class);
        if (zysResponse.success && zysResponse.data != null) {
            return new HomeDataEntity(zysResponse.data);
        }
        errMsg = zysResponse.errorMessage;
        return null;
    }
}
