package com.syvotro.android.boot.maintain_address.gateway;

import com.syvotro.android.boot.maintain_address.interactor.MaintainAddressResponse;
import com.melvenex.canteen.http.response.StringResponse;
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

        // Success is decided by the HTTP status alone. The body is not parsed, so any 200 reply
        // counts as a saved address.
        response.succeed = parseResponse.httpCode == 200;
        // errMsg is copied on every call, success or failure, and is what MaintainAddressUseCase
        // forwards on failure.
        response.errMsg = parseResponse.errorMessage;

        return response;
    }
}
