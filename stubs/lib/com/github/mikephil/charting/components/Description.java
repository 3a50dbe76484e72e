// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description; the app
// only switches it off, and the stand-in draws no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
