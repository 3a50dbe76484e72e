/*
 * Posts an empty form to the address-list endpoint, parses the reply into AddressDto items and
 * turns it into an AddressListResponse.
 */
package com.syvotro.android.boot.address_picker.gateway;

import com.syvotro.android.boot.address_picker.dto.AddressDto;
import com.syvotro.android.boot.address_picker.interactor.AddressListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.List;

public class HTTPAddressGateway implements AddressGateway {

    private String API_GET_ADDRESS = "/base/api/v1/api/v1/address/list";

    @Override
    public AddressListResponse toGetAddress() {
        AddressListResponse response = new AddressListResponse();
        ZysHttpResponse zysResponse = ZysApiUtil.parseResponseToList(HttpTools.getInstance().post(API_GET_ADDRESS, new HashMap()), AddressDto.class);
        response.succeed = zysResponse.success;
        // A successful reply with a null or empty list becomes a failure with a fixed message
        // asking the user to contact an administrator, so success always comes with addresses.
        if (zysResponse.success) {
            if(zysResponse.data!=null&&((List<AddressDto>) zysResponse.data).size()>0){
                response.addressList =(List<AddressDto>) zysResponse.data;
            }else{
                response.succeed = false;
                response.message="暂无地址信息，请联系管理员在后台添加";
            }
        } else {
            // On a server failure the server's error message passes through, and addressList stays
            // null.
            response.message = zysResponse.errorMessage;
        }
        return response;
    }
}
