// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a chart reads from a data set
// to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<E extends Entry> {

    List<E> getEntries();

    String getLabel();

    int getColor();

    /** The colour of the entry at index; colours repeat when there are fewer than entries. */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    Typeface getValueTypeface();
}
