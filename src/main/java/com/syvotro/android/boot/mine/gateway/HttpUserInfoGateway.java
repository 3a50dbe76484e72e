/*
 * Fetches a supplier user's profile by posting supplierId and supplierUserId, parsing the data as
 * UserInfoDto and wrapping it in a UserInfoEntity. A null return means failure, and the server's
 * error text is then available from getErrorMsg.
 */
package com.syvotro.android.boot.mine.gateway;

import com.syvotro.android.boot.mine.dto.UserInfoDto;
import com.syvotro.android.boot.mine.entity.UserInfoEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpUserInfoGateway implements IUserInfoHttpGateway {

    private final String API = "/base/api/v1/getSupplierUserMine";

    private HttpTools httpTool;

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public HttpUserInfoGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public UserInfoEntity getUserInfo(String supplierId, String supplierUserId) {
        Map<String, String> param = new HashMap<>();
        param.put("supplierId", supplierId);
        param.put("supplierUserId", supplierUserId);
        ZysHttpResponse response = ZysApiUtil.parseResponse(httpTool.post(API, param), UserInfoDto.class);
        if(response != null && response.success){
            return new UserInfoEntity((UserInfoDto) response.data);
        }else{
            // A null parse result leaves errorMsg at its earlier value, which may be null or left
            // over from a previous call.
            if(response != null){
                errorMsg = response.errorMessage;
            }
            return null;
        }
    }
}
