package com.syvotro.android.image_loader;

import android.graphics.Bitmap;

/**
 * Result of an image load; ImageLoader calls it on the UI thread.
 */
public interface ImageLoadCallback {
    void onImageLoaded(Bitmap bitmap);

    void onImageLoadedFailed();
}
