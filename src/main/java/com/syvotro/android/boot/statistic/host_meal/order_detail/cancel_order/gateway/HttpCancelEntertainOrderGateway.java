/*
 * Cancels an entertain order by posting its id to a fixed endpoint through the shared HTTP
 * singleton, then reduces the parsed reply to a CancelEntertainOrderResponse. The call blocks, so
 * the use case runs it on its task executor.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor.CancelEntertainOrderResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpCancelEntertainOrderGateway implements CancelEntertainOrderGateway {

    private String API = "/pay/api/v1/entertainOrder/cancel";

    @Override
    public CancelEntertainOrderResponse canelEntertainOrder(String entertainOrderId) {
        Map<String, String> requestEntity = new HashMap<>();
        requestEntity.put("entertainOrderId", entertainOrderId);

        ZysHttpResponse zysResponse = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API, requestEntity));
        CancelEntertainOrderResponse result = new CancelEntertainOrderResponse();
        // Success needs both the reply flag and an empty (null or "") error message; for example
        // success=true with errorMessage "x" is reported as a failure carrying "x".
        if (zysResponse.success && TextUtils.isEmpty(zysResponse.errorMessage)) {
            result.success = true;
        } else {
            result.errorMessage = zysResponse.errorMessage;
        }
        return result;
    }
}
