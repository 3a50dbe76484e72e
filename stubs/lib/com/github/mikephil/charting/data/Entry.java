// Stand-in for MPAndroidChart (com.github.mikephil.charting): one value of a chart: x, y and an
// optional object the app hangs on it (read back by a marker).
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    /** Bar grouping moves entries along x. */
    void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
