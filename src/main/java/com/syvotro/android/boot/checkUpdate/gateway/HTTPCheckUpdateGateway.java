/*
 * Runs the update check as a synchronous HTTP POST and turns the parsed reply into a
 * CheckUpdateEntity. Because the post runs on the caller's thread, CheckUpdateUseCase calls it
 * from its task executor. On failure it returns null and keeps the reply's error text for
 * getErrorMessage. The request always sends the same fixed appPackage value, whatever app is
 * running.
 */
package com.syvotro.android.boot.checkUpdate.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.checkUpdate.dto.CheckUpdateDto;
import com.syvotro.android.boot.checkUpdate.entity.CheckUpdateEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HTTPCheckUpdateGateway implements CheckUpdateGateway {
    private String API_CHECK_UPDATE = "http://updates.example:30020/getAppVersion";
    private HttpTools mHttpTool;

    private String mErrorMessage;

    public HTTPCheckUpdateGateway(HttpTools httpTool) {
        mHttpTool = httpTool;
    }

    @Override
    public CheckUpdateEntity toStartCheckUpdate() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appPackage", "com.zqsy.merchant_app");
        String result = mHttpTool.post(API_CHECK_UPDATE, paramMap);

        ZysHttpResponse<CheckUpdateDto> response =
                ZysApiUtil.parseResponse(result, CheckUpdateDto.class);
        // Success needs both an empty error and a non-null payload. A reply with no error but no
        // data still returns null, and mErrorMessage then takes that empty error.
        if (TextUtils.isEmpty(response.errorMessage) && response.data.data != null) {
            CheckUpdateEntity checkUpdateEntity = new CheckUpdateEntity(response.data.data);
            return checkUpdateEntity;
        }
        mErrorMessage = response.errorMessage;
        return null;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
