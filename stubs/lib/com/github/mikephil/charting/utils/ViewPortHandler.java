// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds the rectangle, in pixels, that
// a bar or line chart plots its data into. The chart sets it on every draw.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(RectF rect) {
        contentRect.set(rect);
    }
}
