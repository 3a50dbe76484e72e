// Stand-in for MPAndroidChart (com.github.mikephil.charting): a labelled series of points that a
// LineChart joins with a line in the set's colour, with a small circle on each point.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private Integer circleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** The circle colour, or the line colour when none is set. */
    @Override
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor();
    }
}
