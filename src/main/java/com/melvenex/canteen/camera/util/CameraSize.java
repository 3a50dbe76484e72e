package com.melvenex.canteen.camera.util;

/**
 * A preview size in pixels; 0x0 until set.
 */
public class CameraSize {
    public int width;
    public int height;

    public CameraSize() {
    }

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
