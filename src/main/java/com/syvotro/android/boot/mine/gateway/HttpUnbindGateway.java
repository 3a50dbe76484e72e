/*
 * Asks the server to unbind a supplier user by posting supplierId and supplierUserId and parsing
 * the reply. unbind returns true on success. On failure it stores the server's error text, which
 * getErrorMsg returns until the next failure overwrites it.
 */
package com.syvotro.android.boot.mine.gateway;

import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpUnbindGateway implements IUnbindHttpGateway {

    private final String API = "/base/api/v1/mkb/user/relation/unBindSupplierUser";

    private HttpTools httpTool;

    private String errorMsg;

    /**
     * Not part of IUnbindHttpGateway, so callers need this class type to read it.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public HttpUnbindGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public boolean unbind(String supplierId, String supplierUserId) {
        Map<String, String> param = new HashMap<>();
        param.put("supplierId", supplierId);
        param.put("supplierUserId", supplierUserId);
        ZysHttpResponse response = ZysApiUtil.parseResponse(httpTool.post(API, param));
        if(response.success){
            return true;
        }else{
            errorMsg = response.errorMessage;
            return false;
        }
    }
}
