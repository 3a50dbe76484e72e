/*
 * Draws the tooltip the line chart shows over a highlighted point: the formatted time, whether the
 * point is in or out traffic, and its count. For each entry, refreshContent rewrites the three
 * texts and the colour swatch before the base class lays the view out. getOffset then places the
 * box above the point.
 */
package com.syvotro.android.boot.flow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syvotro.android.boot.R;
import com.melvenex.canteen.activity.singleton.Activities;

public class FlowLineChartMarkerView extends MarkerView {
    private TextView tvTime;
    private View view;
    private TextView tvName;
    private TextView tvValue;

    private IAxisValueFormatter xAxisValueFormatter;

    public FlowLineChartMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markerview_flow);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvTime = findViewById(R.id.tv_time);
        view = findViewById(R.id.view_marker);
        tvName = findViewById(R.id.tv_marker_name);
        tvValue = findViewById(R.id.tv_marker_value);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The axis argument is passed as null, so the formatter must turn the x value into text
        // without it.
        tvTime.setText(xAxisValueFormatter.getFormattedValue(entry.getX(), null));
        // Each entry must carry a Boolean as its data: true for the incoming series, false for the
        // outgoing one. A null here throws when unboxed.
        Boolean isIn = (Boolean) entry.getData();
        if (isIn) {
            view.setBackground(Activities.getInstance().getContext().getResources().getDrawable(R.drawable.shape_markerview_in));
            tvName.setText("进客量：");
        } else {
            view.setBackground(Activities.getInstance().getContext().getResources().getDrawable(R.drawable.shape_markerview_out));
            tvName.setText("出客量：");
        }
        // The count is truncated to a whole number, so a value of 12.7 shows as 12.
        tvValue.setText(String.valueOf((int) entry.getY()));

        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the box left by half its width and up by its full height. A 200 by 80 marker gets
        // (-100, -80) and sits centred above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
