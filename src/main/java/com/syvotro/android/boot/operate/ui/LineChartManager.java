package com.syvotro.android.boot.operate.ui;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.syvotro.android.boot.widget.BarChartMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the single-line chart of the business overview. The constructor applies the style; the
 * x value of a point is its index in the value list.
 */
public class LineChartManager {
    private final LineChart lineChart;
    private final XAxis xAxis;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setScaleEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.getLegend().setEnabled(false);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        lineChart.getAxisRight().setEnabled(false);
    }

    public void showLineChart(List<Float> values, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entries, name);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawValues(false);
        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }

    /**
     * Labels the x values by index into labels; count is the number of labels drawn.
     */
    public void setXAxisData(List<String> labels, int count) {
        xAxis.setLabelCount(count, false);
        xAxis.setValueFormatter((value, axis) -> labels.isEmpty() ? "" : labels.get((int) Math.abs(value) % labels.size()));
        lineChart.invalidate();
    }

    /**
     * Call after setXAxisData: the marker keeps the x formatter current at this call.
     */
    public void setMarkerView(Context context) {
        BarChartMarkerView markerView = new BarChartMarkerView(context, xAxis.getValueFormatter());
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
        lineChart.invalidate();
    }
}
