// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart view. Each data set is a
// line through its entries in the set's colour and width, with circles on the points if the set
// wants them, drawn up to the animation phase; a tap marks the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Imitates the library's line chart. It draws straight segments through each set's points up to
 * the animation phases, and a tap marks the nearest point.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            int count = (int) Math.ceil(entries.size() * phaseX);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float px = transformer.toPixelX(e.getX());
                float py = transformer.toPixelY(e.getY() * phaseY);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count && set.isDrawCirclesEnabled(); i++) {
                Entry e = entries.get(i);
                paint.setColor(set.getCircleColor());
                // Circles here always have a fixed 3 dp radius and ignore the set's circle radius,
                // which the library uses.
                canvas.drawCircle(transformer.toPixelX(e.getX()), transformer.toPixelY(e.getY() * phaseY), dp(3), paint);
            }
            for (int i = 0; i < count && set.isDrawValuesEnabled(); i++) {
                Entry e = entries.get(i);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY(), e),
                        transformer.toPixelX(e.getX()), transformer.toPixelY(e.getY() * phaseY) - dp(4), paint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Here the closest point wins however far away the tap is, unlike the library, which
        // ignores taps beyond its maximum highlight distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getEntries()) {
                float dx = transformer.toPixelX(e.getX()) - x;
                float dy = transformer.toPixelY(e.getY()) - y;
                float distance = dx * dx + dy * dy;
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
