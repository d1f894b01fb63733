/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): what every part of a chart keeps: whether it shows, its text colour and
 * size.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = 0xFF000000;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
