/*
 * Decides where an image's bytes come from: a local file, or for remote and OSS paths the cache
 * first and a gateway on a miss, with the fetched result then written back to the cache. One
 * instance, made on the first getInstance call, owns one gateway of each kind, and every
 * ImageLoader fetch goes through it.
 */
package com.syvotro.android.image_loader.get_image_data;

import com.syvotro.android.file.singleton.Files;
import com.syvotro.android.image_loader.get_image_data.gateway.CacheImageDataGateway;
import com.syvotro.android.image_loader.get_image_data.gateway.HttpImageDataGateway;
import com.syvotro.android.image_loader.get_image_data.gateway.oss_image.MkbOssImageDataGateway;
import com.syvotro.android.image_loader.get_image_data.gateway.oss_image.ZysOssImageDataGateway;
import com.syvotro.android.image_loader.util.PathUtil;

import java.io.File;

public class GateImageDataUseCase {
    private static GateImageDataUseCase ourInstance;

    public static GateImageDataUseCase getInstance() {
        if (GateImageDataUseCase.ourInstance == null) {
            GateImageDataUseCase.ourInstance = new GateImageDataUseCase();
        }
        return GateImageDataUseCase.ourInstance;
    }

    private CacheImageDataGateway cacheImageDataGateway;
    private HttpImageDataGateway httpImageDataGateway;
    private MkbOssImageDataGateway mkbOssImageDataGateway;
    private ZysOssImageDataGateway zysOssImageDataGateway;

    private GateImageDataUseCase() {
        cacheImageDataGateway = new CacheImageDataGateway();
        httpImageDataGateway = new HttpImageDataGateway();
        mkbOssImageDataGateway = new MkbOssImageDataGateway();
        zysOssImageDataGateway = new ZysOssImageDataGateway();
    }

    /**
     * Any path PathUtil does not count as remote is read as a file, so a path in an unrecognised
     * form is treated as local.
     */
    public byte[] getImage(String path) {
        if (!PathUtil.isRemotePath(path)) {
            return getLocalImage(path);

        } else {
            return getRemoteImage(path);
        }
    }

    public byte[] getRemoteImage(String path) {
        byte[] imageData = cacheImageDataGateway.getImage(path);

        // An empty cached array counts as a miss and falls through to HTTP.
        if (imageData != null && imageData.length != 0) {
            return imageData;
        }

        imageData = httpImageDataGateway.getImage(path);
        // Whatever HTTP returns, null included, goes to saveCache before being returned.
        cacheImageDataGateway.saveCache(path, imageData);

        return imageData;
    }

    public byte[] getOssImage(String path) {
        // The true flag is passed to both the cache lookup and saveCache, so OSS reads and writes
        // use the same cache mode; getZysOssImage does the same, with only the gateway differing.
        byte[] imageData = cacheImageDataGateway.getImage(path,true);
        if (imageData != null && imageData.length != 0) {
            return imageData;
        }
        imageData = mkbOssImageDataGateway.getImage(path);
        cacheImageDataGateway.saveCache(path, imageData, true);
        return imageData;
    }

    public byte[] getZysOssImage(String path) {
        byte[] imageData = cacheImageDataGateway.getImage(path,true);
        if (imageData != null && imageData.length != 0) {
            return imageData;
        }
        imageData = zysOssImageDataGateway.getImage(path);
        cacheImageDataGateway.saveCache(path, imageData, true);
        return imageData;
    }

    public  byte[] getLocalImage(String path) {
        // Reads the whole file through Files with no caching; what comes back for a missing file
        // is whatever Files.readBytes returns.
        File file = new File(path);
        byte[] imageData = Files.getInstance().readBytes(file);
        return imageData;
    }
}
