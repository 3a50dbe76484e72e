/*
 * Posts a list-all provider request for one supplierSubId and converts the parsed ProviderDto list
 * into Provider entities. A parsed success with null data is reported as a failure with a fixed
 * message, so success is set only when a list is present. The method waits for the reply string,
 * so it suits a background thread.
 */
package com.syvotro.android.boot.inventory_query.get_provider.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.inventory_query.get_provider.gateway.dto.ProviderDto;
import com.syvotro.android.boot.inventory_query.get_provider.interactor.GetProviderResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpGetProviderGateway implements GetProviderGateway {
    private static final String API = "/warehouse/api/v1/provider/listAll";
    private ProviderDtoToEntityConverter converter;

    @Override
    public GetProviderResponse getProvider(String supplierSubId) {
        Map<String, String> param = new HashMap<>();
        // start 1 with limit 999999999 asks for a single page large enough to hold every provider.
        param.put("start", "1");
        param.put("limit", "999999999");
        // TextUtils.isEmpty treats null and "" alike, so both send supplierSubId "0".
        if (!TextUtils.isEmpty(supplierSubId)) {
            param.put("supplierSubId", supplierSubId);
        } else {
            param.put("supplierSubId", "" + 0);
        }
        String jsonResponse = HttpTools.getInstance().post(API, param);
        ZysHttpResponse response = ZysApiUtil.parseResponseToList(jsonResponse, ProviderDto.class);
        GetProviderResponse result = new GetProviderResponse();
        if (response.success) {
            if (response.data != null) {
                result.success = true;
                // A new converter is made on each successful call. The raw cast relies on the
                // parser having built ProviderDto elements.
                converter = new ProviderDtoToEntityConverter();
                result.providerList = converter.convert((List) response.data);
            } else {
                result.success = false;
                result.errorMessage = "供应商列表为空";
            }
        } else {
            result.success = false;
            result.errorMessage = response.errorMessage;
        }
        return result;
    }
}
