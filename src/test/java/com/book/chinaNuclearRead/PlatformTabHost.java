package com.book.chinaNuclearRead;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds each tab's indicator to the TabHost instead of its
 * TabWidget, where the app's main screens look for it; this shadow and its TabSpec one let the
 * platform's TabHost run (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class PlatformTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }
}
