// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart view. Each entry is a bar
// of the data's bar width centred on its x, in its series' colour; a tap marks the bar under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No shadow is drawn behind bars. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Bars are never stacked, so a tap always marks a single bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float getXPadding() {
        // Half a bar of room is always kept at each end, which the library does only when bars are
        // set to fit.
        return data.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        List<IBarDataSet> sets = data.getDataSets();
        for (IBarDataSet set : sets) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float top = transformer.toPixelY(e.getY() * phaseY);
                float bottom = transformer.toPixelY(0f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(transformer.toPixelX(e.getX() - half), Math.min(top, bottom),
                        transformer.toPixelX(e.getX() + half), Math.max(top, bottom), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTypeface(set.getValueTypeface());
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Value text always sits just above the bar's top end, so a negative bar gets
                    // it inside the bar, where the library draws it past the bar's end.
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY(), e),
                            transformer.toPixelX(e.getX()), top - dp(2), paint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float value = transformer.toValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<IBarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (BarEntry e : sets.get(s).getEntries()) {
                float distance = Math.abs(e.getX() - value);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        return new MPPointF(transformer.toPixelX(h.getX()), transformer.toPixelY(h.getY() * phaseY));
    }
}
