package com.melvenex.canteen.http.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapResponse extends HttpResponse<Bitmap> {

    /**
     * A body that is not an image leaves response null.
     */
    @Override
    public void read(byte[] bytes) {
        response = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
