// Stand-in for MPAndroidChart (com.github.mikephil.charting): maps chart values to pixels inside
// the content rectangle of a ViewPortHandler, and pixels back to x values.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float minX, maxX = 1f, minY, maxY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that span the content rectangle. */
    public void prepare(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX > minX ? maxX : minX + 1f;
        this.minY = minY;
        this.maxY = maxY > minY ? maxY : minY + 1f;
    }

    public float toPixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - minX) / (maxX - minX) * r.width();
    }

    public float toPixelY(float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - minY) / (maxY - minY) * r.height();
    }

    public float toValueX(float pixelX) {
        RectF r = viewPortHandler.getContentRect();
        return minX + (pixelX - r.left) / r.width() * (maxX - minX);
    }
}
