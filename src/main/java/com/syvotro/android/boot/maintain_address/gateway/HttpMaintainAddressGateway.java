package com.syvotro.android.boot.maintain_address.gateway;

import com.syvotro.android.boot.maintain_address.interactor.MaintainAddressResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpMaintainAddressGateway implements MaintainAddressGateway{

    private String API_GET_ADDRESS = "/base/api/v1/reserveQrcode/updateAddress";

    @Override
    public MaintainAddressResponse maintainAddress(String reserveQrcodeId, String addressId, String addressDetails) {

        MaintainAddressResponse response = new MaintainAddressResponse();
        Map<String, String> map = new HashMap<>();
        map.put("reserveQrcodeId", reserveQrcodeId);
        map.put("addressId", addressId);
        map.put("addressDetails", addressDetails);

        StringResponse parseResponse = HttpTools.getInstance().getHttpTool().post(API_GET_ADDRESS, map);

        // A 200 reply counts as a saved address only when its body holds no error (errCode / errMsg).
        ZysHttpResponse<Object> body = ZysApiUtil.parseResponse(parseResponse, Object.class);
        response.succeed = parseResponse.httpCode == 200 && body.success;
        // errMsg is what MaintainAddressUseCase forwards on failure: the body's message for a 200
        // reply, else the HTTP layer's.
        response.errMsg = parseResponse.httpCode == 200 ? body.errorMessage : parseResponse.errorMessage;

        return response;
    }
}
