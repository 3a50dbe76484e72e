/*
 * Fetches one page of merchant messages by posting start and limit to a fixed path, parses the
 * reply and folds it into a response that holds either a message list or an error text.
 */
package com.syvotro.android.boot.merchant_message.list.gateway;

import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageListDto;
import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpMerchantMessageListGateway implements MerchantMessageListGateway {


    private String API = "/base/api/v1/mkbUserMsg/list";

    @Override
    public MerchantMessageListResponse getPaymentOrderList(int start, int limit) {
        MerchantMessageListResponse response = new MerchantMessageListResponse();

        Map<String, String> params = new HashMap<>();
        params.put("msgScene", "1");
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));

        // The post returns the body as a string, so this call blocks its caller until the reply is
        // in.
        String originResponse = HttpTools.getInstance().post(API, params);
        ZysHttpResponse<MerchantMessageListDto> httpResponse = ZysApiUtil.parseResponse(originResponse, MerchantMessageListDto.class);

        // Success needs both the server flag and a data body; a success flag with no data counts
        // as failure.
        response.success = httpResponse.success && httpResponse.data != null;

        if (response.success) {
            response.merchantMessageList = new ArrayList<>();
            // A missing list becomes an empty one, so on success callers always get a non-null
            // list.
            if (httpResponse.data.list != null) {
                response.merchantMessageList.addAll(httpResponse.data.list);
            }
        } else {
            response.errorMessage = httpResponse.errorMessage;
        }
        return response;
    }

    @Override
    public void cancel() {
        // Cancels by the same path string the post used.
        HttpTools.getInstance().cancel(API);
    }
}
