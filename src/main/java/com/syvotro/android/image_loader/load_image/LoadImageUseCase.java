/*
 * Puts decoded bitmaps into ImageViews on the UI thread, either from downloaded bytes or from a
 * drawable resource. Each load is checked against the view's String tag when the task actually
 * runs, so a view that was retagged for another image in the meantime is left alone.
 */
package com.syvotro.android.image_loader.load_image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.syvotro.android.image_loader.util.BitmapUtil;
import com.melvenex.canteen.executor.singleton.Executors;

public class LoadImageUseCase {

    private static LoadImageUseCase instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static LoadImageUseCase getInstance() {
        if (instance == null) {
            instance = new LoadImageUseCase();
        }
        return instance;
    }

    private LoadImageUseCase() {
    }

    public void loadImage(final ImageView imageView, final String imagePath, final byte[] imageData) {
        Executors.getInstance().ui(
                new Runnable() {
                    @Override
                    public void run() {
                        // The tag must still equal imagePath; null or empty data leaves the
                        // current image in place.
                        if (imageView != null
                                && imageView.getTag() instanceof String
                                && ((String) imageView.getTag()).contentEquals(imagePath)) {
                            if (imageData != null && imageData.length != 0) {
                                Bitmap bitmap = BitmapUtil.decode(imageData, imageView.getWidth(), imageView.getHeight());
                                imageView.setImageBitmap(bitmap);
                                imageView.postInvalidate();
                            }
                        }
                    }
                }
        );
    }

    public void loadImage(final ImageView imageView, final int imageResourceId) {
        Executors.getInstance().ui(
                new Runnable() {
                    @Override
                    public void run() {
                        // The tag must be the decimal form of the id, for example resource
                        // 2131230850 matches tag "2131230850"; zero or negative ids are never
                        // loaded.
                        if (imageView != null
                                && imageResourceId > 0
                                && (imageView.getTag() instanceof String)
                                && ((String) imageView.getTag()).contentEquals(String.valueOf(imageResourceId))) {
                            Bitmap bitmap = BitmapUtil.decode(imageView, imageResourceId, imageView.getWidth(), imageView.getHeight());
                            imageView.setImageBitmap(bitmap);
                            imageView.postInvalidate();
                        }
                    }
                }
        );
    }
}
