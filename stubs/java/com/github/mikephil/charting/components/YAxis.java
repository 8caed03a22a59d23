// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry):
// the y axis settings, kept as given.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private float axisMinimum;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }
}
