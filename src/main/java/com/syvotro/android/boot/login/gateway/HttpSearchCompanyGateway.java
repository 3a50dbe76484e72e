/*
 * Looks up the company that belongs to a supplier code by posting the code to a fixed absolute
 * endpoint. It returns the company data, or null with the server's message kept for
 * getmErrorMessage.
 */
package com.syvotro.android.boot.login.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.login.dto.CompanyVoDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpSearchCompanyGateway implements SearchCompanyGateway {
    private HttpTools mHttpTool;
    private String API_SEARCH_COMPANY = "http://cms.company.example" + "/base/api/v1/ImsOpenMerchant/getBySupplier";
    private String mErrorMessage;

    public HttpSearchCompanyGateway(HttpTools mHttpTool) {
        this.mHttpTool = mHttpTool;
    }

    @Override
    public CompanyVoDto toSearchCompany(String supplierCode) {
        CompanyVoDto company = null;
        ZysHttpResponse<CompanyVoDto> companyResponse;
        Map<String, String> body = new HashMap<>();
        body.put("supplierCode", supplierCode);

        companyResponse = ZysApiUtil
                .parseResponse(mHttpTool.post(API_SEARCH_COMPANY, body), CompanyVoDto.class);

        // The outcome is judged by whether the error message is empty, not by the success flag. A
        // reply with no message counts as success even when its data is null, and the use case
        // then reports that null as a failed search.
        if (TextUtils.isEmpty(companyResponse.errorMessage)) {
            company = companyResponse.data;
        } else {
            mErrorMessage = companyResponse.errorMessage;
        }
        return company;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }
}
