// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of the chart views. It keeps
// the data, legend, description and marker, animates by a phase from 0 to 1, draws the legend and,
// after a tap on a value, the marker at that value. Subclasses draw the data itself.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the library's base chart view. It keeps the data, legend, description and marker, and
 * gives subclasses an area with room taken off for the legend. After the finger lifts from a tap,
 * it draws the marker for the chosen value.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private static final String NO_DATA_TEXT = "暂无数据";

    protected T data;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /**
     * The description is stored, but onDraw never draws it, unlike the library, which writes the
     * text of an enabled description in a corner of the chart.
     */
    private Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private Highlight highlighted;
    private float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Extra space below the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // The easing argument of animateX and animateY is ignored here, and the phase always grows
        // linearly, unlike the library, which applies the chosen easing curve.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (alongX) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom));
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (legend.isEnabled() && !labels.isEmpty()) {
            drawLegend(canvas, area, labels, colors);
        }
        drawChart(canvas, area);
        if (marker != null && highlighted != null) {
            Entry entry = entryFor(highlighted);
            MPPointF point = entry != null ? getMarkerPosition(highlighted) : null;
            if (point != null) {
                marker.refreshContent(entry, highlighted);
                marker.draw(canvas, point.x, point.y);
            }
        }
    }

    /**
     * Draws the legend at its alignment and, unless it is drawn inside, takes its room from the
     * area left for the chart.
     */
    private void drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float gap = dp(4);
        float lineHeight = paint.getFontSpacing();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0;
        for (String label : labels) {
            float w = form + gap + paint.measureText(label);
            width = vertical ? Math.max(width, w) : width + w + dp(legend.getXEntrySpace());
        }
        float height = vertical ? labels.size() * (lineHeight + dp(legend.getYEntrySpace())) : lineHeight;
        boolean right = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        boolean bottom = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM;
        float x = right ? area.right - width - dp(legend.getXOffset()) : area.left + dp(legend.getXOffset());
        float y = bottom ? area.bottom - height - dp(legend.getYOffset()) : area.top + dp(legend.getYOffset());
        for (int i = 0; i < labels.size(); i++) {
            float centerY = y + lineHeight / 2f;
            paint.setColor(colors.get(i));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(x, centerY, x + form, centerY, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x + form + gap, centerY - (paint.ascent() + paint.descent()) / 2f, paint);
            if (vertical) {
                y += lineHeight + dp(legend.getYEntrySpace());
            } else {
                x += form + gap + paint.measureText(labels.get(i)) + dp(legend.getXEntrySpace());
            }
        }
        if (!legend.isDrawInsideEnabled()) {
            if (vertical) {
                if (right) {
                    area.right -= width + dp(legend.getXOffset());
                } else {
                    area.left += width + dp(legend.getXOffset());
                }
            } else if (bottom) {
                area.bottom -= height + dp(legend.getYOffset());
            } else {
                area.top += height + dp(legend.getYOffset());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && data != null) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            // A second tap on the same value hides the marker again.
            if (h != null && highlighted != null && h.getX() == highlighted.getX()
                    && h.getDataSetIndex() == highlighted.getDataSetIndex()) {
                h = null;
            }
            highlighted = h;
            invalidate();
            performClick();
        }
        return true;
    }

    private Entry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The legend's labels and colours. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** Draws the data into the given area, which has room left for the legend. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The value nearest to a tap, or null when there is none to mark. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where, in pixels, the marker of a highlighted value is drawn. */
    protected abstract MPPointF getMarkerPosition(Highlight h);
}
