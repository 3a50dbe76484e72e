/*
 * Fetches one message's detail: it posts the id as field msgId to the detail endpoint, parses the
 * reply into a MerchantMessageDetailDto, and wraps the outcome in a MerchantMessageDetailResponse.
 * The post returns its result directly, so the caller's thread waits for it; the use case
 * therefore runs this on its task executor.
 */
package com.syvotro.android.boot.merchant_message.detail.gateway;

import com.syvotro.android.boot.merchant_message.detail.gateway.dto.MerchantMessageDetailDto;
import com.syvotro.android.boot.merchant_message.detail.interactor.MerchantMessageDetailResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpMerchantMessageDetailGateway implements MerchantMessageDetailGateway {

    private String API = "/base/api/v1/mkbUserMsg/detail";

    @Override
    public MerchantMessageDetailResponse getDetail(String message) {
        MerchantMessageDetailResponse response = new MerchantMessageDetailResponse();
        Map<String, String> body = new HashMap<>();
        body.put("msgId", message);
        StringResponse http = HttpTools.getInstance().getHttpTool().post(API, body);
        ZysHttpResponse zysResponse = ZysApiUtil.parseResponse(http, MerchantMessageDetailDto.class);
        // Success needs both the parsed success flag and non-null data, so a success reply without
        // data counts as a failure.
        response.success = zysResponse.success && zysResponse.data != null;
        if (response.success) {
            response.commentDto = (MerchantMessageDetailDto) zysResponse.data;
        } else {
            // The error text is taken from the raw HTTP response, not from the parsed one.
            response.errorMessage = http.errorMessage;
        }
        return response;
    }
}
