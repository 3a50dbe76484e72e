// Stand-in for MPAndroidChart (com.github.mikephil.charting): the left or right value axis of a
// bar or line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Names the axis whose transformer a caller wants (both share one, see getTransformer). */
    public enum AxisDependency {
        LEFT
    }
}
