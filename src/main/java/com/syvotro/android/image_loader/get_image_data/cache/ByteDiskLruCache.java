/*
 * Stores and reads byte arrays in a size-limited disk LRU cache, optionally encrypting each value
 * with an AES cipher. put and get both go through getCache, which opens the cache on first use,
 * and through hasPermission, so writes do nothing and reads return null when the directory cannot
 * be opened or written. keyGenerator maps each caller key, and the mapped key is also handed to
 * the cipher, so a value written encrypted must be read with needDecrypt and the same caller key.
 */
package com.syvotro.android.image_loader.get_image_data.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.melvenex.canteen.cipher.AesCipher;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.canteen.permission.singleton.Permissions;
import com.melvenex.canteen.security_random_provider.AndroidSecurityRandomProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteDiskLruCache {

    private CacheKeyGenerator keyGenerator;

    private DiskLruCache cache;
    private File cacheDir;
    private int appVersion;

    private AesCipher aesCipher;

    public ByteDiskLruCache(File cacheDir, int appVersion) {
        this.cacheDir = cacheDir;
        this.appVersion = appVersion;
        keyGenerator = new Md5CacheKeyGenerator();
        aesCipher = new AesCipher(new AndroidSecurityRandomProvider().provide());
    }

    public void put(String key, byte[] data) {
        put(key, data, false);
    }

    /**
     * Null data is stored as an empty entry, so a later get returns a zero-length array rather
     * than null. The stream is closed before commit so the value is complete when published; an
     * IOException skips the commit and is dropped.
     */
    public void put(String key, byte[] data, boolean needEncrypt) {
        DiskLruCache diskLruCache = getCache();
        if (diskLruCache == null || !hasPermission()) {
            return;
        }
        String cacheKey = keyGenerator.makeKey(key);
        try {
            // edit returns null while the entry is already being edited, and then nothing is
            // written.
            DiskLruCache.Editor editor = diskLruCache.edit(cacheKey);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                try {
                    if (data != null) {
                        if (needEncrypt) {
                            byte[] encryptedBytes = aesCipher.encrypt(cacheKey.getBytes(), data);
                            outputStream.write(encryptedBytes, 0, encryptedBytes.length);
                        } else {
                            outputStream.write(data, 0, data.length);
                        }
                    } else {
                        outputStream.write(new byte[0]);
                    }
                } finally {
                    outputStream.close();
                }
                editor.commit();
            }
        } catch (IOException e) {
        }
    }

    public byte[] get(String key) {
        return get(key, false);
    }

    /**
     * Reads through an Editor: newInputStream(0) yields the last committed value, and abort
     * afterwards leaves the entry unchanged. Data is read in 4 KiB chunks, so a 10,000-byte value
     * arrives as 4096, 4096 and 1808 bytes.
     */
    public byte[] get(String key, boolean needDecrypt) {
        DiskLruCache diskLruCache = getCache();
        if (diskLruCache == null || !hasPermission()) {
            return null;
        }
        String cacheKey = keyGenerator.makeKey(key);
        byte[] bytes = null;
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(cacheKey);
            if (editor == null) {
                return null;
            }
            InputStream inputStream = editor.newInputStream(0);
            // A null stream means the entry was never committed, so bytes stays null and null is
            // returned.
            if (inputStream != null) {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4 * 1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
                        byteArrayOutputStream.write(buffer, 0, bytesRead);
                    }
                    bytes = byteArrayOutputStream.toByteArray();
                    if (needDecrypt) {
                        bytes = aesCipher.decrypt(cacheKey.getBytes(), bytes);
                    }
                    byteArrayOutputStream.close();
                } finally {
                    inputStream.close();
                }
            }
            editor.abort();
        } catch (IOException e) {
        }
        return bytes;
    }

    /**
     * A failed open leaves cache null, so every later call tries again. mkdirs is retried only
     * when permission is reported. open uses one value per entry and a 100 MiB (104,857,600-byte)
     * limit, and discards stored entries when appVersion differs from the one they were written
     * with.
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

    /**
     * A directory that is directly writable is enough; otherwise the app-wide file permission
     * decides.
     */
    private boolean hasPermission() {
        if (cacheDir.canWrite()) {
            return true;
        }
        return Permissions.getInstance().hasFilePermission();
    }
}
