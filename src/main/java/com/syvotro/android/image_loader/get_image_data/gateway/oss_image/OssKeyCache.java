/*
 * Persists string values per key in a disk LRU cache, passing each entry's mapped cache key to an
 * AES cipher when encrypting and decrypting. getCache opens the cache lazily and hasPermission
 * gates each access, so reads return null and writes do nothing when the directory cannot be
 * opened or written. put and get must be given the same caller key, because the cipher receives
 * the mapped key on both sides.
 */
package com.syvotro.android.image_loader.get_image_data.gateway.oss_image;

import com.jakewharton.disklrucache.DiskLruCache;
import com.syvotro.android.image_loader.get_image_data.cache.CacheKeyGenerator;
import com.syvotro.android.image_loader.get_image_data.cache.Md5CacheKeyGenerator;
import com.melvenex.canteen.cipher.AesCipher;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.canteen.permission.singleton.Permissions;
import com.melvenex.canteen.security_random_provider.AndroidSecurityRandomProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class OssKeyCache {

    private CacheKeyGenerator keyGenerator;

    private DiskLruCache cache;
    private File cacheDir;
    private int appVersion;

    private AesCipher cipher;

    public OssKeyCache(File cacheDir, int appVersion) {
        this.cacheDir = cacheDir;
        this.appVersion = appVersion;
        keyGenerator = new Md5CacheKeyGenerator();
        cipher = new AesCipher(new AndroidSecurityRandomProvider().provide());
    }

    /**
     * Writes each entry in turn through put; a null map does nothing.
     */
    public void putAll(Map<String, String> ossKeys) {
        if (ossKeys == null) {
            return;
        }
        for (Map.Entry<String, String> entry : ossKeys.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            put(key, value);
        }
    }

    /**
     * Null data, or an encryption that returns null, stores an empty string, so the key still gets
     * a committed entry.
     */
    public void put(String key, String data) {
        DiskLruCache diskLruCache = getCache();
        if (diskLruCache == null || !hasPermission()) {
            return;
        }
        String cacheKey = keyGenerator.makeKey(key);
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(cacheKey);
            if (editor != null) {
                if (data != null) {
                    String encryptedData = cipher.encrypt(cacheKey, data);
                    if (encryptedData != null) {
                        editor.set(0, encryptedData);
                    } else {
                        editor.set(0, "");
                    }
                } else {
                    editor.set(0, "");
                }
                editor.commit();
            }
        } catch (IOException e) {
        }
    }

    public String get(String key) {
        DiskLruCache diskLruCache = getCache();
        if (diskLruCache == null || !hasPermission()) {
            return null;
        }
        String cacheKey = keyGenerator.makeKey(key);
        try {
            // A null editor, meaning the entry is already being edited, makes get return null.
            DiskLruCache.Editor editor = diskLruCache.edit(cacheKey);
            if (editor != null) {
                // getString reads the last committed value and abort then leaves the entry
                // unchanged; an IOException from abort alone is swallowed so the decrypted value
                // is still returned.
                String data = editor.getString(0);
                data = cipher.decrypt(cacheKey, data);
                try {
                    editor.abort();
                } catch (IOException e) {
                }
                return data;
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * A failed open leaves cache null, so each later call retries. open uses one value per entry
     * and a 100 MiB limit, and discards earlier entries when appVersion changes.
     */
    private DiskLruCache getCache() {
        if (cache == null) {
            try {
                if (!cacheDir.exists()) {
                    boolean result = cacheDir.mkdirs();
                    if (!result && hasPermission()) {
                        result = cacheDir.mkdirs();
                    }
                    if (!result) {
                        Logs.get().w("ImageLoader Failed To Create Image Cache Dir:" + cacheDir.getAbsolutePath());
                    }
                }
                if (cacheDir.exists()) {
                    cache = DiskLruCache.open(cacheDir, appVersion, 1, 100 * 1024 * 1024);
                }
            } catch (IOException e) {
            }
        }
        return cache;
    }

    private boolean hasPermission() {
        if (cacheDir.canWrite()) {
            return true;
        }
        return Permissions.getInstance().hasFilePermission();
    }
}
