// Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set of points joined by a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    /** Line width in dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();
}
