// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis of a bar or line chart;
// its labels are drawn below the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
