/*
 * Fetches the sub-supplier list with one synchronous POST through HttpTools, then parses the body
 * with ZysApiUtil into a GetSubSupplierDto. Its list is converted to SubSupplier entities.
 * Failures come back in the returned response rather than as exceptions: either the server's error
 * message or a fixed message when a successful reply has no data.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway;

import com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway.dto.GetSubSupplierDto;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor.GetSubSupplierResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetSubSupplierGateway implements GetSubSupplierGateway {

    private final static String API = "/base/api/v1/supplierSub/list";

    private SubSupplierDtoToEntityConverter converter;

    @Override
    public GetSubSupplierResponse getSubSupplier() {
        // Asks for page 1 with a very large limit so the whole list fits in one page, filtered by
        // supplierSubStatus set to true.
        Map<String, String> params = new HashMap<>();
        params.put("start", "1");
        params.put("limit", "999999999");
        params.put("supplierSubStatus", "true");
        String stringResponse = HttpTools.getInstance().post(API, params);
        ZysApiUtil zysApiUtil = new ZysApiUtil();
        ZysHttpResponse<GetSubSupplierDto> dtoResponse = zysApiUtil.parseResponse(stringResponse, GetSubSupplierDto.class);
        GetSubSupplierResponse response = new GetSubSupplierResponse();
        if (dtoResponse.success) {
            // A successful reply without data is reported as a failure, so success in the response
            // always comes with a converted list.
            if (dtoResponse.data != null) {
                response.success = true;
                converter = new SubSupplierDtoToEntityConverter();
                response.subSupplierList = converter.convert(dtoResponse.data.list);
            } else {
                response.success = false;
                response.errorMessage = "子商户列表为空";
            }
        } else {
            response.success = false;
            response.errorMessage = dtoResponse.errorMessage;
        }
        return response;
    }

}
