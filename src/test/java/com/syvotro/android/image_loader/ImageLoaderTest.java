/*
 * Logs in as admin, then loads two OSS keys, one through a callback and one straight into an
 * ImageView, waiting for each and checking its centre pixel colour. It then removes the HTTP
 * tool's proxy and checks that loadOssBytes still returns the same image and that a newly made
 * CacheImageDataGateway gives identical bytes.
 */
package com.syvotro.android.image_loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.syvotro.android.boot.AppTest;
import com.syvotro.android.image_loader.get_image_data.gateway.CacheImageDataGateway;
import com.melvenex.http.all.singleton.HttpTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** OSS keys signed by the server's getSignUrl, then kept in the memory and disk caches. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends AppTest {

    /**
     * One pixel in the middle is enough to tell the two test images apart without comparing whole
     * bitmaps.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void ossKeysAreSignedLoadedAndThenServedFromTheCaches() {
        loginAsAdmin();
        // The callback stores either the bitmap or the text "failed"; waiting for one entry ends
        // on either outcome, and the cast below then fails on a failed load.
        List<Object> results = new ArrayList<>();
        ImageLoader.loadOss("notice-2.png", new ImageLoadCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                results.add(bitmap);
            }

            @Override
            public void onImageLoadedFailed() {
                results.add("failed");
            }
        });
        waitFor(() -> results.size() == 1);
        assertEquals(0xFFAB47BC, centre((Bitmap) results.get(0)));
        ImageView shop = new ImageView(controller.get());
        ImageLoader.loadZysOss(shop, "shop-12.png");
        waitFor(() -> shop.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF42A5F5, centre(((BitmapDrawable) shop.getDrawable()).getBitmap()));

        // Away from the server, the memory cache still has both, and a fresh cache reads the disk.
        HttpTools.getInstance().getHttpTool().removeProxy();
        // Runs after the proxy is removed, so these bytes must come from a cache rather than from
        // the server.
        byte[] kept = ImageLoader.loadOssBytes("shop-12.png");
        assertEquals(0xFF42A5F5, centre(BitmapFactory.decodeByteArray(kept, 0, kept.length)));
        assertArrayEquals(kept, new CacheImageDataGateway().getImage("shop-12.png", true));
    }
}
