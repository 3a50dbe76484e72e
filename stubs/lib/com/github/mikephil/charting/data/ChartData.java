// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets a chart shows, their
// value ranges and the formatter for values written on the chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D extends IDataSet<? extends Entry>> {
    private final List<D> dataSets;
    private IValueFormatter valueFormatter = (value, entry) -> String.format("%.1f", value);

    protected ChartData(List<D> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (D set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public float getXMin() {
        return range(true, true);
    }

    public float getXMax() {
        return range(true, false);
    }

    public float getYMin() {
        return range(false, true);
    }

    public float getYMax() {
        return range(false, false);
    }

    /** Smallest or largest x or y over all entries; 0 when there are none. */
    private float range(boolean x, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        boolean any = false;
        for (D set : dataSets) {
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                result = min ? Math.min(result, v) : Math.max(result, v);
                any = true;
            }
        }
        // Entries are read afresh on every call and an empty chart gives 0, unlike MPAndroidChart,
        // which keeps Float.MAX_VALUE and -Float.MAX_VALUE as the minimum and maximum when there
        // are no entries.
        return any ? result : 0f;
    }
}
