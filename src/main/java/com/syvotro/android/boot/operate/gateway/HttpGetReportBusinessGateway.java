/*
 * Fetches date-range trade reports for a list of shops and a report type. The shop ids are sent as
 * indexed form parameters. The reply is parsed as a list of ReportBusinessResDto, and each item is
 * converted in order into a ReportBusinessResEntity. On failure the method returns null and stores
 * the server's error message for getErrMsg.
 */
package com.syvotro.android.boot.operate.gateway;

import com.syvotro.android.boot.operate.dto.ReportBusinessResDto;
import com.syvotro.android.boot.operate.entity.ReportBusinessResEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpGetReportBusinessGateway implements IGetReportBusinessHttpGateway {
    private HttpTools httpTool;
    /**
     * Only assigned when a call fails; a later successful call leaves the earlier message in
     * place.
     */
    private String errMsg;
    private final String API = "/report/api/v1/reportMerchant/reportBusiness";
    public HttpGetReportBusinessGateway(HttpTools httpTool){
        this.httpTool=httpTool;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public List<ReportBusinessResEntity> getReportBusiness(List<Integer> shopIdList, Byte type) {
        // Form parameters are keyed by name, so every shop needs its own indexed key.
        Map<String, String> paramsMap = new HashMap<String, String>();
        int i = 0;
        for (Integer shopId : shopIdList) {
            // Builds keys from a running index. For example, shop ids [5, 9] become
            // "shopIdList[0]"="5" and "shopIdList[1]"="9". An empty list sends no shop keys at
            // all.
            paramsMap.put(String.format(Locale.CHINA, "shopIdList[%d]", i), shopId + "");
            i++;
        }
        // The type is sent as its decimal text, for example 1 becomes "1".
        paramsMap.put("type", type + "");
        String result = httpTool.post(API, paramsMap);
        ZysHttpResponse<List<ReportBusinessResDto>> response = ZysApiUtil.parseResponseToList(result, ReportBusinessResDto.class);
        // A successful reply with an empty data list gives an empty result list, not null.
        if (response.success && response.data != null) {
            List<ReportBusinessResEntity> reportBusinessResEntityList = new ArrayList<>();
            for (ReportBusinessResDto reportTradeDataResDto : response.data) {
                ReportBusinessResEntity reportBusinessResEntity = new ReportBusinessResEntity(reportTradeDataResDto);
                reportBusinessResEntityList.add(reportBusinessResEntity);
            }

            return reportBusinessResEntityList;
        } else {
            errMsg = response.errorMessage;
            return null;
        }
    }
}
