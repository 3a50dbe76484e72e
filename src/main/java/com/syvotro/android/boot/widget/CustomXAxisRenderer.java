package com.syvotro.android.boot.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer that draws a label with "\n" in it as several lines, one below the other (the
 * week labels of the briefing chart).
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        float lineHeight = mAxisLabelPaint.getTextSize();
        for (int i = 0; i < lines.length; i++) {
            Utils.drawXAxisValue(c, lines[i], x, y + i * lineHeight, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
