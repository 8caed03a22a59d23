package com.dalralia.plug;

/**
 * Build settings of the plugin SDK.
 */
public class PlugSettings {

    /**
     * Version of the plugin package shipped in the app's assets (0 = none). It must equal the
     * "version" of assets/plugin_ireader/plugin.meta.
     */
    public static int PLUGIN_VERSION = 1;

    /** Version of this SDK; a plugin's plugin.meta gives the range (minVersion..maxVersion) it fits. */
    public static final int TOOL_VERSION = 1;

    /** Whether the plugin's own native-library folder is searched before the app's. */
    public static boolean useCustomLibDir = false;
}
