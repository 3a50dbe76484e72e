// Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis of a bar or line chart: its
// line, grid lines, label step, label formatter, fixed minimum / maximum and centred labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private static final IAxisValueFormatter DEFAULT_FORMATTER = (value, axis) ->
            value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private float granularity;
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;
    private boolean centerAxisLabels;
    private int labelCount;

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** The smallest step between two labels; 0 lets the chart choose. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Never null: without a formatter of its own the axis prints whole values or one decimal. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum, or the given value when none is set. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The fixed maximum, or the given value when none is set. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    /**
     * At most count labels are drawn (0 lets the chart choose). The stand-in always keeps to
     * the granularity, so force is not used.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Labels are drawn halfway between two steps instead of on them. */
    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }
}
