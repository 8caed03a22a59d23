package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device and package information.
 */
public class DeviceUtil {

    /** The app's version name, shown on the splash as "V" + name. */
    public static String packageCode(Context c) {
        try {
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
