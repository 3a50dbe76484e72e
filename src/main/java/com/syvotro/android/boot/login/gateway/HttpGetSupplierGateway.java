/*
 * Posts a supplier code to the endpoint path the caller passes and returns the supplier data. It
 * returns null when the server reports failure, and keeps the failure message in mErrorMessage for
 * getmErrorMessage to read afterwards.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.dto.SupplierVoDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetSupplierGateway implements GetSupplierGateway {

    private HttpTools mHttpTool;
    private String mErrorMessage;
    
    public HttpGetSupplierGateway(HttpTools httpTool) {
        mHttpTool = httpTool;
    }

    @Override
    public SupplierVoDto getSupplierInfo(String supplierCode, String Api) {
        SupplierVoDto supplier = null;
        Map<String, String> body = new HashMap<>();
        body.put("supplierCode", supplierCode);
        
        ZysHttpResponse<SupplierVoDto> response
                = ZysApiUtil.parseResponse(mHttpTool.post(Api, body), SupplierVoDto.class);

        // A success that carries no data also returns null, the same as a failure, but it leaves
        // mErrorMessage unchanged.
        if (response.success) {
            supplier = response.data;
        } else {
            mErrorMessage = response.errorMessage;
        }
        return supplier;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }
}
