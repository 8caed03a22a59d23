// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry):
// the x axis settings, kept as given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private ValueFormatter valueFormatter;
    private float labelRotationAngle;
    private int labelCount;
    private boolean forceLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    /**
     * The count is stored unclamped in this stub; MPAndroidChart keeps it between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
}
