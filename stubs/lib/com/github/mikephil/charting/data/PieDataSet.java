// Stand-in for MPAndroidChart (com.github.mikephil.charting): the slices of a pie, with where the
// values are written (outside a slice, joined to it by a leader line) and the gap between slices.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private float valueLinePart1OffsetPercentage = 75f;
    private int valueLineColor = Color.BLACK;
    private float sliceSpace;

    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** First leg of the leader line, as a part of the radius. */
    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    /** Horizontal second leg of the leader line, as a part of the radius. */
    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    /** Where on the slice (percent of the radius) the leader line starts. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        this.valueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLineColor(int color) {
        this.valueLineColor = color;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    /** Values are always written outside the slices, so the position is not kept. */
    public void setYValuePosition(ValuePosition position) {
    }

    /** Gap between two slices, in degrees. */
    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Slices are not pulled out when tapped, so the shift is not kept. */
    public void setSelectionShift(float shift) {
    }
}
