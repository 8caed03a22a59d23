/*
 * Maps an app id to a plugin instance: only "plugin_ireader" yields an IreaderPlugin, and any
 * other id gets null; initialize and prepare do nothing.
 */
package ireader.plugin;

import android.content.Context;

/**
 * 插件的创建与准备
 */
public class PluginCreator {

    public static void initialize(Context context) {
    }

    public static void prepare(Context context, String appId) {
    }

    public static Plugin createPlugin(String appId) {
        if ("plugin_ireader".equals(appId)) {
            return new IreaderPlugin(appId);
        }
        return null;
    }

}
