package com.syvotro.android.image_loader.get_image_data.gateway.oss_image;

/**
 * Turns a storage key into a temporary (signed) URL of the image. Blocking.
 */
public interface OssKeyGateway {
    String getTempImagePath(String key);
}
