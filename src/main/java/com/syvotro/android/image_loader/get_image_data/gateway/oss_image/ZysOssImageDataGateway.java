package com.syvotro.android.image_loader.get_image_data.gateway.oss_image;

import android.text.TextUtils;

import com.syvotro.android.image_loader.get_image_data.gateway.HttpImageDataGateway;
import com.syvotro.android.image_loader.get_image_data.gateway.ImageDataGateway;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Like MkbOssImageDataGateway, but the signed URL is read as a zys reply (a JSON string, or an
 * error object) instead of as the bare body.
 */
public class ZysOssImageDataGateway implements ImageDataGateway {

    private static final String API = "/base/api/v1/getSignUrl";

    private HttpImageDataGateway httpImageGateway;

    public ZysOssImageDataGateway() {
        httpImageGateway = new HttpImageDataGateway();
    }

    /**
     * A null key, a failed reply or an empty URL give null without downloading.
     */
    @Override
    public byte[] getImage(String ossKey) {
        if (ossKey == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", ossKey);
        ZysHttpResponse<String> reply = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API, params), String.class);
        if (reply == null || !reply.success || TextUtils.isEmpty(reply.data)) {
            return null;
        }
        return httpImageGateway.getImage(reply.data);
    }
}
