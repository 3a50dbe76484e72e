/*
 * Looks up a QR code's address by posting the supplier id, supplier user id and QR code as a
 * string map to the lookup endpoint through the shared HTTP tool. It parses the reply body into an
 * AddressDto and packs the outcome into a GetCodeAddressResponse. The call blocks on the caller's
 * thread, so GetCodeAddressUseCase runs it on its network executor.
 */
package com.syvotro.android.boot.maintain_address.get_code_address.gateway;

import com.syvotro.android.boot.address_picker.dto.AddressDto;
import com.syvotro.android.boot.maintain_address.get_code_address.interactor.GetCodeAddressResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetCodeAddressGateway implements GetCodeAddressGateway{

    private String API_GET_ADDRESS = "/base/api/v1/reserveQrcode/getAddressByQrCode";

    @Override
    public GetCodeAddressResponse getCodeAddress(String supplierId, String supplierUserId, String qrCode) {

        GetCodeAddressResponse response = new GetCodeAddressResponse();

        Map<String, String> map = new HashMap<>();
        map.put("supplierId", supplierId);
        map.put("supplierUserId", supplierUserId);
        map.put("qrCode", qrCode);

        StringResponse stringResponse = HttpTools.getInstance().getHttpTool().post(API_GET_ADDRESS, map);
        ZysHttpResponse<AddressDto> parseResponse = ZysApiUtil.parseResponse(stringResponse, AddressDto.class);

        // succeed mirrors only the parsed body's success flag; the HTTP status code is not checked
        // here.
        response.succeed = parseResponse.success;

        if (parseResponse.success) {

            // A successful reply with no data leaves address null, and that null reaches
            // getCodeAddressSuccess.
            if (parseResponse.data != null) {
                response.address = parseResponse.data;
            }
        } else {
            // message is set only on failure, so it stays null on success.
            response.message = parseResponse.errorMessage;
        }

        return response;
    }
}
