/*
 * Two-tier image byte cache: reads try the memory cache, then the disk cache in the root
 * directory's imageCache folder, and writes go to both tiers.
 */
package com.syvotro.android.image_loader.get_image_data.gateway;

import com.syvotro.android.file.singleton.Files;
import com.syvotro.android.image_loader.get_image_data.cache.ByteDiskLruCache;
import com.syvotro.android.image_loader.get_image_data.cache.ByteMemoryLruCache;

import java.io.File;

public class CacheImageDataGateway implements ImageDataGateway {

    /**
     * Passed to the disk cache as its version; changing it makes DiskLruCache drop the entries
     * written under the old value.
     */
    private static final int APP_VERSION = 4;

    private ByteMemoryLruCache memoryLruCache;
    private ByteDiskLruCache diskLruCache;

    public CacheImageDataGateway() {
        memoryLruCache = new ByteMemoryLruCache();
        diskLruCache = new ByteDiskLruCache(new File(Files.getInstance().getRootDir(), "imageCache"), APP_VERSION);
    }

    @Override
    public byte[] getImage(String path) {
        return getImage(path, false);
    }

    /**
     * A disk hit is returned as is, without being copied into the memory cache; null means neither
     * tier had the path.
     */
    public byte[] getImage(String path, boolean needDecrypt) {
        byte[] data = memoryLruCache.get(path, needDecrypt);
        if (data != null) {
            return data;
        }
        data = diskLruCache.get(path, needDecrypt);
        if (data != null) {
            return data;
        }
        return null;
    }

    public void saveCache(String path, byte[] data) {
        saveCache(path, data, false);
    }

    /**
     * A null path writes nothing to either tier.
     */
    public void saveCache(String path, byte[] data, boolean needEncrypt) {
        if (path != null) {
            memoryLruCache.put(path, data, needEncrypt);
            diskLruCache.put(path, data, needEncrypt);
        }
    }
}
