package com.syvotro.android.boot.flow;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syvotro.android.boot.flow.ui.FlowLineChartMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the in / out line chart of the passenger flow screen. The first series is the incoming
 * one: its entries carry Boolean.TRUE as data, the entries of every other series Boolean.FALSE,
 * which FlowLineChartMarkerView reads to name the point.
 */
public class FlowLineChartManager {
    private final LineChart lineChart;
    private final XAxis xAxis;

    public FlowLineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setScaleYEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Labels the x values by index into labels; count is the number of labels drawn.
     */
    public void setXAxisData(List<String> labels, int count) {
        xAxis.setLabelCount(count, false);
        xAxis.setValueFormatter((value, axis) -> labels.isEmpty() ? "" : labels.get((int) Math.abs(value) % labels.size()));
    }

    /**
     * One line a series; names and colors pair with the series by index.
     */
    public void showLineChart(List<List<Float>> series, List<String> names, List<Integer> colors) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int s = 0; s < series.size(); s++) {
            List<Float> values = series.get(s);
            Boolean isIn = s == 0;
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                entries.add(new Entry(i, values.get(i), isIn));
            }
            LineDataSet dataSet = new LineDataSet(entries, names.get(s));
            dataSet.setColor(colors.get(s));
            dataSet.setLineWidth(1f);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);
        }
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }

    /**
     * Call after setXAxisData: the marker keeps the x formatter current at this call.
     */
    public void setMarkerView(Context context) {
        FlowLineChartMarkerView markerView = new FlowLineChartMarkerView(context, xAxis.getValueFormatter());
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
        lineChart.invalidate();
    }
}
