// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis of a bar or line chart;
// its labels are drawn below the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Labels are always drawn below the plot, so the position is not kept. */
    public void setPosition(XAxisPosition position) {
    }
}
