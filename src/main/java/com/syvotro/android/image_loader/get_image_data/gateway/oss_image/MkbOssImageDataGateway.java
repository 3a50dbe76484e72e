/*
 * Loads an image named by a storage key in two steps: MkbOssKeyGateway exchanges the key for a
 * temporary URL, then HttpImageDataGateway downloads the bytes from that URL.
 */
package com.syvotro.android.image_loader.get_image_data.gateway.oss_image;

import com.syvotro.android.image_loader.get_image_data.gateway.HttpImageDataGateway;
import com.syvotro.android.image_loader.get_image_data.gateway.ImageDataGateway;

public class MkbOssImageDataGateway implements ImageDataGateway {

    private MkbOssKeyGateway ossKeyGateway;
    private HttpImageDataGateway httpImageGateway;

    public MkbOssImageDataGateway() {
        ossKeyGateway = new MkbOssKeyGateway();
        httpImageGateway = new HttpImageDataGateway();
    }

    @Override
    public byte[] getImage(String ossKey) {
        // A null key yields a null URL, which is still passed on to the HTTP fetch.
        String imageUrl = ossKeyGateway.getTempImagePath(ossKey);
        return httpImageGateway.getImage(imageUrl);
    }
}
