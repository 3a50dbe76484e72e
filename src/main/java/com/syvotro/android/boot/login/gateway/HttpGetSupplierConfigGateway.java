/*
 * Reads the supplier configuration through the shared HttpTools instance and returns it. It
 * returns null when the transport or the server reply fails.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.entity.SupplierConfig;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

public class HttpGetSupplierConfigGateway{
    private static final String API = "base/api/v1/supplier/config/get";

    public SupplierConfig getConfig() {
        StringResponse response = HttpTools.getInstance().getHttpTool().post(API);
        // A null response, a non-200 status, or a missing or empty body all return null here,
        // before any parsing is tried.
        if (response == null || response.httpCode != 200 || response.response == null || response.response.length() <= 0) {
            return null;
        }
        ZysHttpResponse<SupplierConfig> reply = ZysApiUtil.parseResponse(response, SupplierConfig.class);
        // A parsed reply that reports failure also becomes null, so callers cannot tell these
        // causes apart.
        if (reply == null || !reply.success) {
            return null;
        }
        return reply.data;
    }
}
