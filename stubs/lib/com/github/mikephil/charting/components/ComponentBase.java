// Stand-in for MPAndroidChart (com.github.mikephil.charting): what axes, legend and description
// share: shown or not, text size (in dp), text colour and offsets (in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = Color.DKGRAY;
    protected float xOffset = 5f;
    protected float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float sizeDp) {
        this.textSize = sizeDp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setXOffset(float xOffsetDp) {
        this.xOffset = xOffsetDp;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float yOffsetDp) {
        this.yOffset = yOffsetDp;
    }

    public float getYOffset() {
        return yOffset;
    }
}
