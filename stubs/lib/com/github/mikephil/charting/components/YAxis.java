// Stand-in for MPAndroidChart (com.github.mikephil.charting): the left or right value axis of a
// bar or line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency dependency;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }
}
