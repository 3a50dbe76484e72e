package com.syvotro.android.image_loader.get_image_data.gateway;

/**
 * A source of image bytes. Blocking; null when the image can't be had.
 */
public interface ImageDataGateway {
    byte[] getImage(String path);
}
