// Stand-in for MPAndroidChart (com.github.mikephil.charting): a limit line on an axis. The app only
// names the type for a field it never fills, so the stand-in has no members.
package com.github.mikephil.charting.components;

public class LimitLine {
}
