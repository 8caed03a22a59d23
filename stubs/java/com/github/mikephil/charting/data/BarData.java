// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry):
// the series of a bar chart and the bar width.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
