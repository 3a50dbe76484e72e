// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie / ring chart view. Slices are
// drawn clockwise from the rotation angle, sized by value; an optional hole with a translucent
// ring turns the pie into a ring, with centre text in it; values are written outside the slices on
// leader lines. The legend lists the slice labels. It does not turn or mark.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Typeface entryLabelTypeface;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSizePixels = -1f;
    private Typeface centerTextTypeface;
    private float centerTextOffsetX, centerTextOffsetY;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** Radius, in percent of the pie radius, of the translucent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** Angle in degrees (0 = 3 o'clock, clockwise) where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /** The stand-in never turns the pie by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** The stand-in never turns the pie by touch, so there is no fling to slow down. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    /** Write each slice's share of the total, in percent, instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    /** Text in the hole; "\n" starts a new line. */
    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setCenterTextSizePixels(float sizePixels) {
        this.centerTextSizePixels = sizePixels;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    /** Moves the centre text by x / y dp. */
    public void setCenterTextOffset(float x, float y) {
        this.centerTextOffsetX = x;
        this.centerTextOffsetY = y;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        List<PieEntry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLabel() != null) {
                labels.add(entries.get(i).getLabel());
                colors.add(data.getDataSet().getColor(i));
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float cx = area.centerX();
        float cy = area.centerY();
        float full = Math.min(area.width(), area.height()) / 2f;
        // Values written outside the slices need room around the pie.
        float radius = set.isDrawValuesEnabled() ? full / (1f + set.getValueLinePart1Length() + 0.1f) : full;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (PieEntry e : entries) {
            total += Math.max(0f, e.getValue());
        }

        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = Math.max(0f, entries.get(i).getValue()) / total * 360f * phaseY;
            float gap = Math.min(set.getSliceSpace(), sweep);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
        float innerRadius = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, innerRadius, paint);
        }

        angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.max(0f, e.getValue()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float labelRadius = (radius + innerRadius) / 2f;
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSize));
                paint.setTypeface(entryLabelTypeface);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), cx + cos * labelRadius, cy + sin * labelRadius, paint);
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.max(0f, e.getValue()) / total * 100f : e.getValue();
                String text = data.getValueFormatter().getFormattedValue(value, e);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTypeface(set.getValueTypeface());
                drawValueOutside(canvas, set, text, cx, cy, radius, cos, sin);
            }
            angle += sweep;
        }

        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSizePixels > 0 ? centerTextSizePixels : dp(12));
            paint.setTypeface(centerTextTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = cy + dp(centerTextOffsetY) - lineHeight * lines.length / 2f - paint.ascent();
            for (String line : lines) {
                canvas.drawText(line, cx + dp(centerTextOffsetX), y, paint);
                y += lineHeight;
            }
        }
        paint.setTypeface(null);
    }

    /** A leader line from the slice out along its middle, then sideways, with the text at its end. */
    private void drawValueOutside(Canvas canvas, PieDataSet set, String text, float cx, float cy,
                                  float radius, float cos, float sin) {
        float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
        float bend = radius * (1f + set.getValueLinePart1Length());
        float x1 = cx + cos * start, y1 = cy + sin * start;
        float x2 = cx + cos * bend, y2 = cy + sin * bend;
        float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
        paint.setStrokeWidth(dp(1));
        int textColor = paint.getColor();
        paint.setColor(set.getValueLineColor());
        canvas.drawLine(x1, y1, x2, y2, paint);
        canvas.drawLine(x2, y2, x3, y2, paint);
        paint.setColor(textColor);
        paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        return null;
    }
}
