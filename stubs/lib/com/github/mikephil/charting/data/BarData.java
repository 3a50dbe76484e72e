// Stand-in for MPAndroidChart (com.github.mikephil.charting): the bar series of a BarChart, the
// bar width (in x units) and the placing of bars side by side in groups.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Puts the i-th bar of every series side by side in group i. Groups start at fromX and are
     * (series * (barWidth + barSpace) + groupSpace) wide, with half the group space on each side;
     * each entry's x becomes the centre of its bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        List<IBarDataSet> sets = getDataSets();
        float groupWidth = sets.size() * (barWidth + barSpace) + groupSpace;
        for (int s = 0; s < sets.size(); s++) {
            List<BarEntry> entries = sets.get(s).getEntries();
            for (int g = 0; g < entries.size(); g++) {
                float x = fromX + g * groupWidth + groupSpace / 2f
                        + s * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f;
                entries.get(g).setX(x);
            }
        }
    }
}
