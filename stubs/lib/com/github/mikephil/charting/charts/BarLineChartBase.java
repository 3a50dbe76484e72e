// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of BarChart and LineChart. It
// draws the value axes on the left / right, the x axis labels below, grid lines, axis lines and
// borders, and maps values to pixels with a Transformer. The chart neither drags nor zooms.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final Transformer transformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private boolean drawGridBackground = true;
    private boolean drawBorders;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Both value axes share the data's range, so they share one transformer. */
    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        this.xAxisRenderer = renderer;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** The stand-in never drags. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The stand-in never zooms. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The stand-in never scales. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The stand-in never zooms. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The stand-in never scales. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Room, in x units, kept on each side of the outermost entries. */
    protected abstract float getXPadding();

    /** Draws the data sets; the transformer is ready. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float minX = xAxis.getAxisMinimum(data.getXMin() - getXPadding());
        float maxX = xAxis.getAxisMaximum(data.getXMax() + getXPadding());
        float minY = axisLeft.getAxisMinimum(Math.min(0f, data.getYMin()));
        float dataMaxY = Math.max(data.getYMax(), minY + 1f);
        int yLabels = axisLeft.getLabelCount() > 0 ? axisLeft.getLabelCount() : 5;
        float step = niceStep((dataMaxY - minY) / yLabels);
        // The top is rounded up to a whole label step, not set to the data maximum plus a share of
        // the range as in the library; for example, a minimum of 0, a data maximum of 37 and 5
        // labels give a raw step of 7.4, a step of 10 and a top of 40.
        float maxY = axisLeft.getAxisMaximum(minY + (float) Math.ceil((dataMaxY - minY) / step) * step);

        paint.setTextSize(dp(axisLeft.getTextSize()));
        float leftRoom = axisLeft.isEnabled() ? widestLabel(axisLeft, minY, maxY, step) + dp(6) : 0;
        paint.setTextSize(dp(axisRight.getTextSize()));
        // The right axis reuses the left axis's range and step and reads only its own enablement,
        // text size, formatter and grid setting, whereas the library computes each value axis from
        // its own settings.
        float rightRoom = axisRight.isEnabled() ? widestLabel(axisRight, minY, maxY, step) + dp(6) : 0;
        paint.setTextSize(dp(xAxis.getTextSize()));
        float bottomRoom = xAxis.isEnabled() ? paint.getFontSpacing() + dp(4) : 0;
        RectF content = new RectF(area.left + leftRoom, area.top + paint.getFontSpacing() / 2f,
                area.right - rightRoom, area.bottom - bottomRoom);
        viewPortHandler.setContentRect(content);
        transformer.prepare(minX, maxX, minY, maxY);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawValueAxis(canvas, axisLeft, minY, maxY, step, content.left - dp(3), Paint.Align.RIGHT);
        drawValueAxis(canvas, axisRight, minY, maxY, step, content.right + dp(3), Paint.Align.LEFT);
        drawXAxis(canvas, content, minX, maxX);

        paint.setStrokeWidth(dp(1));
        // Axis lines and the border are always drawn 1 dp and gray here, and grid lines light
        // gray, whereas the library takes each line's colour and width from its axis settings.
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, paint);
        }
        int saved = canvas.save();
        canvas.clipRect(content.left, content.top - dp(20), content.right, content.bottom);
        drawData(canvas);
        canvas.restoreToCount(saved);
    }

    private float widestLabel(YAxis axis, float minY, float maxY, float step) {
        float widest = 0;
        for (float v = minY; v <= maxY + step / 2f; v += step) {
            widest = Math.max(widest, paint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return widest;
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float minY, float maxY, float step,
                               float labelX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        paint.setStrokeWidth(dp(0.5f));
        for (float v = minY; v <= maxY + step / 2f; v += step) {
            float y = transformer.toPixelY(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX,
                    y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    /**
     * Labels go at whole steps of the granularity, thinned out so that they fit; with centred
     * labels each one sits halfway to the next step and is formatted from that value.
     */
    private void drawXAxis(Canvas canvas, RectF content, float minX, float maxX) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float granularity = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : niceStep((maxX - minX) / 6f);
        int maxLabels = xAxis.getLabelCount() > 0 ? xAxis.getLabelCount()
                : Math.max(1, (int) (content.width() / dp(48)));
        float step = granularity * (float) Math.max(1, Math.ceil((maxX - minX) / granularity / maxLabels));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp(0.5f));
        for (float x = (float) Math.ceil(minX / step) * step; x <= maxX + step / 1000f; x += step) {
            float value = xAxis.isCenterAxisLabelsEnabled() ? x + step / 2f : x;
            if (value > maxX) {
                break;
            }
            float px = transformer.toPixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            xAxisRenderer.renderAxisLabel(canvas, xAxis.getValueFormatter().getFormattedValue(value, xAxis),
                    px, content.bottom + dp(4), paint);
        }
    }

    /** A step of 1, 2 or 5 times a power of ten at least as large as the raw step. */
    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
