package com.syvotro.android.image_loader.get_image_data.gateway.oss_image;

import com.syvotro.android.image_loader.get_image_data.gateway.HttpImageDataGateway;
import com.syvotro.android.image_loader.get_image_data.gateway.ImageDataGateway;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Like MkbOssImageDataGateway, but without a bucket type and through the text post of HttpTools:
 * the reply is the signed URL as bare text, or a zys error object.
 */
public class ZysOssImageDataGateway implements ImageDataGateway {

    private static final String API = "/base/api/v1/getSignUrl";

    private HttpImageDataGateway httpImageGateway;

    public ZysOssImageDataGateway() {
        httpImageGateway = new HttpImageDataGateway();
    }

    /**
     * A null key, or a reply that is not a URL (an error object, nothing), gives null without
     * downloading.
     */
    @Override
    public byte[] getImage(String ossKey) {
        if (ossKey == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", ossKey);
        String url = HttpTools.getInstance().post(API, params);
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        return httpImageGateway.getImage(url);
    }
}
