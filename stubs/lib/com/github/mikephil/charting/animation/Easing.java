// Stand-in for MPAndroidChart (com.github.mikephil.charting): the easing choice a chart animation
// takes. Only linear easing is offered; the charts animate with a LinearInterpolator.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear
    }
}
