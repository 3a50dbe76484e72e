// Stand-in for MPAndroidChart (com.github.mikephil.charting): drawing help for axis labels.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {

    private Utils() {
    }

    /**
     * Draws text so that its anchor point (anchor.x of its width, anchor.y of its height, from
     * the top left) lies at x / y, turned by angleDegrees around that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        int saved = c.save();
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees, x, y);
        }
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - metrics.ascent, paint);
        c.restoreToCount(saved);
        paint.setTextAlign(align);
    }
}
