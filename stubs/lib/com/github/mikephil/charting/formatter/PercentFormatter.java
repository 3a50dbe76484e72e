// Stand-in for MPAndroidChart (com.github.mikephil.charting): shows a value with one decimal and a
// percent sign, e.g. 12.5 -> "12.5 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry) {
        return format.format(value) + " %";
    }
}
