/*
 * Asks the server for a temporary URL for a storage key by posting the key and a fixed bucketType
 * to the sign-URL endpoint.
 */
package com.syvotro.android.image_loader.get_image_data.gateway.oss_image;

import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class MkbOssKeyGateway implements OssKeyGateway {

    private static final String API = "/base/api/v1/getSignUrl";

    @Override
    public String getTempImagePath(String key) {
        if (key != null) {
            return getTempPathFromServer(key);
        }
        return null;
    }

    /**
     * The body is returned only on HTTP 200 and any other status gives an empty string; a null key
     * never reaches here, so callers get null for it instead.
     */
    private String getTempPathFromServer(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("bucketType", "3");
        StringResponse response = HttpTools.getInstance()
                .getHttpTool().post(API, params);
        if (response.httpCode == 200) {
            return response.response;
        } else {
            return "";
        }
    }
}
