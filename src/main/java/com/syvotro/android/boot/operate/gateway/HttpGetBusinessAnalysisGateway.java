/*
 * Fetches the business-analysis report by posting to a fixed endpoint with no parameters. The
 * reply is parsed into a BusinessAnalysisDataResDto and wrapped in a
 * BusinessAnalysisDataResEntity. On failure the method returns null and keeps the server's error
 * message for getErrMsg.
 */
package com.syvotro.android.boot.operate.gateway;

import com.syvotro.android.boot.operate.dto.BusinessAnalysisDataResDto;
import com.syvotro.android.boot.operate.entity.BusinessAnalysisDataResEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

public class HttpGetBusinessAnalysisGateway implements IGetBusinessAnalysisHttpGateway {
    private HttpTools httpTool;
    /**
     * Only assigned when a call fails; a later successful call leaves the earlier message in
     * place.
     */
    private String errMsg;
    private final String API = "/report/api/v1/reportMerchant/businessAnalysis";
    public HttpGetBusinessAnalysisGateway(HttpTools httpTool){
        this.httpTool=httpTool;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public BusinessAnalysisDataResEntity getBusinessAnalysis() {

        String result = httpTool.post(API);
        ZysHttpResponse<BusinessAnalysisDataResDto> response = ZysApiUtil.parseResponse(result, BusinessAnalysisDataResDto.class);
        // Needs both the success flag and non-null data; if either is missing, no entity is built.
        if (response.success && response.data != null) {
            return new BusinessAnalysisDataResEntity(response.data);
        } else {
            errMsg = response.errorMessage;
            return null;
        }
    }
}
