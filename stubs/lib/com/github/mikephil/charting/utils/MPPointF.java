// Stand-in for MPAndroidChart (com.github.mikephil.charting): a point in pixels, used for the
// marker offset and the marker position.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
