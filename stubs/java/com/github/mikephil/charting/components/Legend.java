// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry):
// whether the legend is shown.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
