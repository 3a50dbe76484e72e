/*
 * Fetches shop-level summaries for an organisation and a date range. The endpoint is chosen once,
 * in the constructor, from the isRank flag. Both endpoints are parsed as a list of
 * ReportDataAnalysisResDto, and each item is converted in order into a
 * ReportDataAnalysisResEntity. On failure the method returns null and stores the server's error
 * message for getErrMsg.
 */
package com.syvotro.android.boot.operate.gateway;

import com.syvotro.android.boot.operate.dto.ReportDataAnalysisResDto;
import com.syvotro.android.boot.operate.entity.ReportDataAnalysisResEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpGetShopAnalysisGateway implements IGetShopAnalysisHttpGateway {
    private HttpTools httpTool;
    /**
     * Only assigned when a call fails; a later successful call leaves the earlier message in
     * place.
     */
    private String errMsg;
    /**
     * Set only by the constructor, and each instance keeps its endpoint for its whole lifetime.
     */
    private String API;

    public String getErrMsg() {
        return errMsg;
    }

    public HttpGetShopAnalysisGateway(HttpTools httpTool, boolean isRank) {
        this.httpTool = httpTool;
        // True selects the per-dinner rank endpoint and false selects the plain analysis endpoint;
        // the request and the parsing are the same for both.
        if (isRank)
            API = "/report/api/v1/reportMerchant/dataRankByDinner";
        else
            API = "/report/api/v1/reportMerchant/dataAnalysis";
    }

    @Override
    public List<ReportDataAnalysisResEntity> getShopAnalysis(String orgId, String startDate, String endDate) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The three strings are passed through unchanged, so the caller must supply them in the
        // format the server expects.
        paramsMap.put("orgId", orgId);
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        String result = httpTool.post(API, paramsMap);
        ZysHttpResponse<List<ReportDataAnalysisResDto>> response = ZysApiUtil.parseResponseToList(result, ReportDataAnalysisResDto.class);
        // A successful reply with an empty data list gives an empty result list, not null.
        if (response.success && response.data != null) {
            List<ReportDataAnalysisResEntity> reportDataAnalysisResEntityList = new ArrayList<>();
            for (ReportDataAnalysisResDto dataAnalysisResDto : response.data) {
                ReportDataAnalysisResEntity reportDataAnalysisResEntity = new ReportDataAnalysisResEntity(dataAnalysisResDto);
                reportDataAnalysisResEntityList.add(reportDataAnalysisResEntity);
            }
            return reportDataAnalysisResEntityList;
        } else {
            errMsg = response.errorMessage;
            return null;
        }
    }


}
