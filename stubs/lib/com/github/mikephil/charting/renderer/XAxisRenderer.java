// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws the x-axis labels of a bar or
// line chart. A chart can be given a subclass (setXAxisRenderer) that overrides drawLabel to draw
// labels its own way with mAxisLabelPaint.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    /** Text size and colour of the axis, set before each label. */
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The stand-in draws each label from the paint alone, so the chart's parts are not kept. */
    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
    }

    /** Called by the chart for each label: centred on x, its top at y, in the given paint's style. */
    public void renderAxisLabel(Canvas c, String label, float x, float y, Paint paint) {
        mAxisLabelPaint.set(paint);
        drawLabel(c, label, x, y, new MPPointF(0.5f, 0f), 0f);
    }

    /** Draws one label; anchor says which point of the text (as parts of its size) lies at x / y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
