package ireader.plugin;

import android.content.Context;

/**
 * A plugin that the host installs, checks and updates. Status results are PlugMsg codes
 * (200 = OK).
 */
public abstract class Plugin {

    public String pluginName;

    public Plugin(String appId) {
        this.pluginName = appId;
    }

    /** True when a downloaded package newer than the installed plugin waits to be installed. */
    public abstract boolean hasUpdate();

    /** Installs the downloaded package; returns a PlugMsg status. */
    public abstract int doInstall();

    /** Records the finished install. */
    public abstract void install(Context context);

    /** True when the installed plugin does not fit this SDK's tool version. */
    public abstract boolean needsUninstall();

    /** True when the given version is newer than the installed one (or nothing is installed). */
    public abstract boolean isUpdateAvailable(int version);

    /** True when the plugin is installed with all its files intact. */
    public abstract boolean isInstalled(double version, boolean flag);

    /** Installs the copy shipped in the app's assets; returns a PlugMsg status. */
    public abstract int installBuiltin(Context context);

    /** Removes the install record (the caller removes the files). */
    public abstract void uninstall();
}
