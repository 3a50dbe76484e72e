/*
 * Wraps an MPAndroidChart BarChart: the constructor applies a fixed, non-zoomable style with no
 * description, right axis or legend, and showBarChart loads one coloured series per map entry as
 * grouped bars labelled by category. setMarkerView captures whichever X-axis formatter is set when
 * it is called, so its order relative to showBarChart matters.
 */
package com.syvotro.android.boot.operate.ui;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syvotro.android.boot.widget.BarChartMarkerView;
import com.syvotro.android.boot.widget.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BarChart管理类
 */

public class BarChartManager {
    private BarChart barChart;
    private YAxis leftAxis;     //左边坐标轴
    private YAxis rightAxis;    //右边坐标轴;
    private XAxis xAxis;        //X轴
    private Legend legend;      //图例
    private LimitLine limitLine; //限制线

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
        initBarChart();
    }


    /**
     * 初始化BarChart图表
     */

    private void initBarChart() {
        //图表背景色
        barChart.setBackgroundColor(Color.WHITE);

        //是否绘制背景颜色
        barChart.setDrawGridBackground(false);

        //是否绘制条形阴影的背景区域
        barChart.setDrawBarShadow(false);

        //在一组 Stacked-Bar，是否突出显示当前点击选中的
        barChart.setHighlightFullBarEnabled(false);

        //取消放大，移动
        barChart.setDragEnabled(false);
        // Dragging, double-tap zoom, scaling and pinch are all off, so the grouped layout from
        // showBarChart stays fully in view.
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);

        //是否为左上角 chart 内容绘制边框线
        barChart.setDrawBorders(false);

        //Y动画，从底部开始
        barChart.animateY(1000, Easing.EasingOption.Linear);
        barChart.animateX(1000, Easing.EasingOption.Linear);

        // 描述
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        //X轴设置
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示的位置
        // A granularity of 1 keeps X labels on whole-number steps, one per bar group.
        xAxis.setGranularity(1f);

        //左边Y轴
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();  //获取右边Y轴
        rightAxis.setEnabled(false);
        //取消坐标轴
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // 不绘制和chartView 边界平行的网格
        xAxis.setDrawGridLines(false);

        // The custom renderer gets the chart's own viewport handler, X axis and left-axis
        // transformer; the following line reserves two label text heights of space below the axis.
        barChart.setXAxisRenderer(new CustomXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT)));
        // 向底部方向扩展 x 轴
        barChart.setExtraBottomOffset(xAxis.getTextSize() * 2);
        //*****图例设置*******
        legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend is styled above but disabled here, so those settings only take effect if it
        // is re-enabled.
        legend.setEnabled(false);
    }

    /**
     * Per-series styling: colour, legend form size and line width, and no value text drawn on the
     * bars.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(false);//在柱状图上是否显示数字
    }

    public void setMarkerView(Context context) {
        // Takes the X-axis formatter present at this call; showBarChart installs a new one, so
        // calling this afterwards hands the marker the label formatter.
        BarChartMarkerView barChartMarkerView = new BarChartMarkerView(context, xAxis.getValueFormatter());
        // 设置 mark view
        barChartMarkerView.setChartView(barChart);
        barChart.setMarker(barChartMarkerView);

        //更新当前页面的刷新
        barChart.invalidate();
    }

    /**
     * 展示柱状图(多个)
     */
    public void showBarChart(List<String> xAxisValues, LinkedHashMap<String, List<Float>> valuesMap, @ColorRes List<Integer> colors) {
        // One data set per map entry in insertion order, with bars at x 0,1,2…; colours are taken
        // by the same position, so colors needs at least one item per entry.
        List<IBarDataSet> lBarDataSet = new ArrayList<>();
        int colorIndex = 0;
        for (Map.Entry<String, List<Float>> entry : valuesMap.entrySet()) {
            String label = entry.getKey();
            List<Float> yValues = entry.getValue();
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < yValues.size(); i++)
                barEntries.add(new BarEntry(i, yValues.get(i)));
            BarDataSet barDataSet = new BarDataSet(barEntries, label);
            initBarDataSet(barDataSet, colors.get(colorIndex++));
            lBarDataSet.add(barDataSet);
        }

//X轴显示的值的格式
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis position to a label index: centred labels sit at 0.5, 1.5…,
                // giving 0, 1…; abs and modulo wrap other values, e.g. 3.5 with three labels gives
                // index 0.
                return xAxisValues.get((int) Math.abs(value) % xAxisValues.size());
            }
        });

//y轴显示值的格式
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left-axis values are shown as integers truncated toward zero, e.g. 12.7 becomes
                // "12".
                return (int) value + "";
            }
        });

        BarData barData = new BarData(lBarDataSet);

        // A shared width of 0.6 plus a group space of 0.4 makes each group exactly one x unit
        // wide; with two series each bar is 0.3, and group i spans i to i+1.
        barData.setBarWidth(0.6f / valuesMap.size());//设置柱子的宽度
        //按组排列柱子
        barData.groupBars(0, 0.4f, 0f);
        xAxis.setAxisMinimum(0);
        // The axis spans 0 to the label count, one unit-wide group per label.
        xAxis.setAxisMaximum(xAxisValues.size());

        //X轴标签居中显示
        xAxis.setCenterAxisLabels(true);
        barChart.setData(barData);
    }

}
