package com.syvotro.android.image_loader.get_image_data.cache;

import android.util.LruCache;

/**
 * In-memory byte cache sized by bytes, up to an eighth of the heap. Bytes stay in memory as given,
 * so the encrypt and decrypt flags, which matter only for the disk, change nothing here.
 */
public class ByteMemoryLruCache {

    private LruCache<String, byte[]> cache;

    public ByteMemoryLruCache() {
        int maxSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, byte[]>(maxSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
    }

    public byte[] get(String key, boolean needDecrypt) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }

    /**
     * Null or empty data is not kept, so a failed fetch is tried again next time.
     */
    public void put(String key, byte[] data, boolean needEncrypt) {
        if (key == null || data == null || data.length == 0) {
            return;
        }
        cache.put(key, data);
    }
}
