package com.syvotro.android.boot.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.utils.DoubleChangeUtils;

/**
 * Popup for a highlighted bar or point: the x label as the axis shows it, and the value rounded to
 * two decimals without trailing zeros.
 */
public class BarChartMarkerView extends MarkerView {
    private final IAxisValueFormatter xAxisValueFormatter;
    private final TextView tvLabel;
    private final TextView tvValue;

    public BarChartMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markerview_bar);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvLabel = findViewById(R.id.tv_marker_label);
        tvValue = findViewById(R.id.tv_marker_value);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        tvLabel.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null));
        tvValue.setText(DoubleChangeUtils.formatDouble(entry.getY()));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
