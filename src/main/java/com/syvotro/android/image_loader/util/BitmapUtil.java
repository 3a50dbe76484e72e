package com.syvotro.android.image_loader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes images scaled down by a power of two so that they are no larger than needed for the
 * requested size. A width or height of 0 or less means no limit on that side.
 */
public class BitmapUtil {

    public static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decode(ImageView imageView, int resourceId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(imageView.getResources(), resourceId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(imageView.getResources(), resourceId, options);
    }

    /**
     * The largest power of two that keeps both sides at least as large as the requested ones.
     * For example a 1000x800 image asked for at 240x200 gives 4 (250x200).
     */
    static int sampleSize(int imageWidth, int imageHeight, int width, int height) {
        int sampleSize = 1;
        if (width <= 0 && height <= 0) {
            return sampleSize;
        }
        while ((width <= 0 || imageWidth / (sampleSize * 2) >= width)
                && (height <= 0 || imageHeight / (sampleSize * 2) >= height)
                && imageWidth / (sampleSize * 2) > 0
                && imageHeight / (sampleSize * 2) > 0) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
