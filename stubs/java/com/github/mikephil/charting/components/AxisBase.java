// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry):
// settings shared by the axes, kept as given.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    protected int textColor;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected boolean drawAxisLine = true;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }
}
