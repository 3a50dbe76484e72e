package com.syvotro.android.image_loader.util;

/**
 * Tells URLs from file paths.
 */
public class PathUtil {

    /**
     * True for http and https URLs (any letter case); false for null and anything else.
     */
    public static boolean isRemotePath(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
