// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the common look of the
// classic header and footer: a row with a spinner (shown while working) and a state text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshComponent;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class ClassicsView extends LinearLayout implements RefreshComponent {
    protected final ProgressBar progress;
    protected final TextView text;

    protected ClassicsView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams((int) (20 * density), (int) (20 * density)));
        text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        addView(text, textParams);
    }

    /** Spinner size in dp. */
    protected void setProgressSize(float sizeDp) {
        int size = (int) (sizeDp * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LayoutParams(size, size));
    }

    /** The text shown in a state, or null to keep the current text. */
    protected abstract String textFor(RefreshState state);

    /** Whether the spinner turns in a state. */
    protected abstract boolean isWorking(RefreshState state);

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            text.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshState state) {
        String stateText = textFor(state);
        if (stateText != null) {
            text.setText(stateText);
        }
        progress.setVisibility(isWorking(state) ? VISIBLE : GONE);
    }
}
