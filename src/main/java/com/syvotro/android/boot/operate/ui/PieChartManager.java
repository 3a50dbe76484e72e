/*
 * Wraps a PieChart. The constructor applies fixed styling: a hole, a vertical legend at the top
 * right, no description and no entry labels. Each show method builds one PieDataSet from the
 * caller's entries and colors and sets it as the chart's data. showSolidPieChart draws values
 * outside the slices with leader lines and a PercentFormatter. showRingPieChart instead hides
 * values and puts the given text in the center of the hole. Entries and colors pair by index.
 */
package com.syvotro.android.boot.operate.ui;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieChartManager {
    public PieChart pieChart;

    public PieChartManager(PieChart pieChart) {
        this.pieChart = pieChart;
        initPieChart();
    }

    private void initPieChart() {
        pieChart.setDrawHoleEnabled(true);
        // With the transparent circle at the same 70% radius as the hole, no translucent band
        // shows between the hole and the slices.
        pieChart.setHoleRadius(70f);
        pieChart.setTransparentCircleRadius(70f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(125);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        // Entry labels are off, so the label color, size and typeface set below have no visible
        // effect unless this is turned back on.
        pieChart.setDrawEntryLabels(false);
        pieChart.setEntryLabelColor(Color.RED);
        pieChart.setEntryLabelTextSize(14f);
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT);
        // The extra right offset leaves room for the legend, which sits at the right edge.
        pieChart.setExtraOffsets(0, 0, 40, 0);
        pieChart.setBackgroundColor(Color.TRANSPARENT);
        pieChart.setDragDecelerationFrictionCoef(0.75f);
        Legend legend = pieChart.getLegend();
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setXEntrySpace(0);
        legend.setYEntrySpace(10);
        legend.setYOffset(0f);
        legend.setXOffset(0f);
        legend.setTextColor(Color.parseColor("#4C547B"));
        legend.setTextSize(14);
    }

    /**
     * Values are drawn outside each slice on a two-part leader line that starts at 80% of the
     * slice radius; a slice shifts 5 units outward when selected.
     */
    public void showSolidPieChart(List<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(14f);
        dataSet.setValueTextColor(Color.RED);
        dataSet.setValueTypeface(Typeface.DEFAULT_BOLD);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLineColor(Color.parseColor("#a1a1a1"));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);

    }

    /**
     * Any newline in value splits the center text over lines. Because values are turned off, the
     * value-line settings below are not drawn.
     */
    public void showRingPieChart(List<PieEntry> entries, List<Integer> colors, String value) {
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(value);
        pieChart.setCenterTextColor(Color.parseColor("#4C547B"));
        pieChart.setCenterTextSizePixels(30f);
        pieChart.setCenterTextTypeface(Typeface.DEFAULT);
        pieChart.setCenterTextOffset(0f, 0f);
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(14);
        dataSet.setValueTextColor(Color.RED);
        dataSet.setValueTypeface(Typeface.DEFAULT);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#a1a1a1"));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0f);
        PieData pieData = new PieData(dataSet);
        pieChart.setData(pieData);
    }
}
