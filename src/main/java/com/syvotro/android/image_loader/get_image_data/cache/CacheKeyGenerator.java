package com.syvotro.android.image_loader.get_image_data.cache;

/**
 * Maps a caller's key (a path or URL) to a name usable as a cache entry.
 */
public interface CacheKeyGenerator {
    String makeKey(String key);
}
