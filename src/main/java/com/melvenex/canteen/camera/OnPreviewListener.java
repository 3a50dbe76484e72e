package com.melvenex.canteen.camera;

/**
 * Receives every preview frame, with the preview size and the ImageFormat of the data.
 */
public interface OnPreviewListener {
    void onPreview(byte[] data, int width, int height, int format);
}
