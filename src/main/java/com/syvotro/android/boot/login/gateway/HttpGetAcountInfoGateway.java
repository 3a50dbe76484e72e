/*
 * Fetches the signed-in user's account details with a bodyless post and copies the outcome into
 * UserInfoStorage. The parsed entity is stored on success, and null is stored on a server-reported
 * failure. Callers read the success, acountInfo and errorMsg fields of the returned
 * AcountInfoResponse.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.dto.AcountInfoDto;
import com.syvotro.android.boot.login.entity.AcountInfoEntity;
import com.syvotro.android.boot.login.entity.AcountInfoResponse;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

public class HttpGetAcountInfoGateway implements IGetAcountInfoHttpGateway {
    private HttpTools httpTool;
    private final String API = "/base/api/v1/auth/getUser";

    public HttpGetAcountInfoGateway(HttpTools tool) {
        this.httpTool = tool;
    }

    @Override
    public AcountInfoResponse getAcountInfo() {
        AcountInfoResponse response = new AcountInfoResponse();
        ZysHttpResponse<AcountInfoDto> httpResponse = ZysApiUtil.parseResponse(httpTool.post(API), AcountInfoDto.class);
        // When parsing yields null, the response is returned with its default field values and
        // storage is not touched.
        if (null != httpResponse) {
            response.success = httpResponse.success;
            if (response.success) {
                response.acountInfo = new AcountInfoEntity(httpResponse.data);
                UserInfoStorage.getInstance(Activities.getInstance().getContext()).saveAcountInfo(response.acountInfo);
            } else {
                response.errorMsg = httpResponse.errorMessage;
                // Storing null here means a failed fetch leaves no earlier account details in
                // storage.
                UserInfoStorage.getInstance(Activities.getInstance().getContext()).saveAcountInfo(null);
            }
        }
        return response;
    }
}
