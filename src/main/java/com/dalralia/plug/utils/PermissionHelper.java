/*
 * Wraps Android runtime permission requests so a caller gets one granted-or-not callback.
 * requestPermissions drops permissions already held and, when nothing is left or the device is
 * below API 23, answers true at once; otherwise it files the callback under a fresh request code
 * and asks the Activity. The Activity must pass its result to onRequestPermissionsResult, which
 * takes the callback back out by code and reports whether every result was granted. Both methods
 * are synchronized on the class, which guards the shared counter and map.
 */
package com.dalralia.plug.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Checked by requestStoragePermissionThen; it holds write access only.
     */
    public static final String[] storagePermissions = new String[] { PERMISSION_WRITE_EXTERNAL_STORAGE };

    /**
     * Starts at 0 and grows by one for each request that actually reaches the system.
     */
    private static int nextRequestCode;

    /**
     * Request code to waiting callback; an entry lives until onRequestPermissionsResult is called
     * with its code.
     */
    private static final SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<PermissionCallback>();

    private PermissionHelper() {
    }

    private interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Must be called from the Activity's permission-result callback with the same request code.
     * The entry is removed before notifying, so a repeated code finds nothing and no callback
     * runs. A null or empty result array counts as denied.
     */
    public static synchronized void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        boolean allGranted = allGranted(grantResults);
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        notifyResult(callback, allGranted);
    }

    /**
     * Three shortcuts answer true synchronously and leave the map untouched: a pre-6.0 device, a
     * list with no non-blank entry, and a list whose entries are all held. Only in the remaining
     * case does the answer arrive later, through onRequestPermissionsResult.
     */
    public static synchronized void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (!needsRuntimePermission()) {
            notifyResult(callback, true);
            return;
        } else if (isEmptyPermissionList(permissions)) {
            notifyResult(callback, true);
            return;
        }

        // Null or blank entries count as held and are dropped; example: {WRITE, READ} with WRITE
        // held gives {READ}.
        String[] unrequestedPermissions = filterUngrantedPermissions(activity, permissions);
        if (isEmptyPermissionList(unrequestedPermissions)) {
            notifyResult(callback, true);
            return;
        }

        int requestCode = nextRequestCode++;
        // Stored before the system request is made, so the later result can find it.
        pendingCallbacks.put(requestCode, callback);
        requestMissingPermissions(activity, unrequestedPermissions, requestCode);
    }

    // 仅仅跳转到系统设置界面
    public static void openAppSettings(Context context, String packageName) {
        // From API 9 this opens the app-details screen for packageName in a new task; on older
        // releases it targets the settings app's InstalledAppDetails activity directly, passing
        // the package name under the extra key "pkg" on API 8 and under the longer key otherwise.
        Intent appSettingIntent = new Intent();
        String methodName = "com.android.settings.ApplicationPkgName";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            appSettingIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            appSettingIntent.setData(uri);
            appSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
                methodName = "pkg";
            }
            appSettingIntent.setAction(Intent.ACTION_VIEW);
            appSettingIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            appSettingIntent.putExtra(methodName, packageName); // 传递参数
        }
        context.startActivity(appSettingIntent);
    }

    private static void notifyResult(PermissionCallback callback, boolean allGranted) {
        if (callback != null) {
            callback.onResult(allGranted);
        }
    }

    /**
     * Below API 23 every check in this class reports permissions as held.
     */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M; // 6.0
    }

    /**
     * Returns true and runs onGranted immediately when nothing is missing, including below 6.0
     * where the filter returns null; otherwise starts a request, returns false and runs onGranted
     * or onDenied later. Either runnable may be null.
     */
    public static boolean requestStoragePermissionThen(Activity activity, final Runnable onGranted, final Runnable onDenied) {
        String[] unrequestedPermissions = PermissionHelper.filterUngrantedPermissions(activity, PermissionHelper.storagePermissions);
        if (!PermissionHelper.isEmptyPermissionList(unrequestedPermissions)) {
            PermissionHelper.requestPermissions(activity, unrequestedPermissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        if (onGranted != null) {
                            onGranted.run();
                        }
                    } else {
                        if (onDenied != null) {
                            onDenied.run();
                        }
                    }
                }
            });
            return false;
        } else {
            if (onGranted != null) {
                onGranted.run();
            }
            return true;
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        if (!PermissionHelper.needsRuntimePermission()) {
            return true;
        } else if (TextUtils.isEmpty(permission)) {
            return true;
        }
        return (PackageManager.PERMISSION_GRANTED == activity.checkSelfPermission(permission));
    }

    /**
     * True only means the system request was issued, not that anything was granted.
     */
    public static boolean requestMissingPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) {
            return false;
        }
        boolean ret = !isEmptyPermissionList(permissions);
        if (ret) {
            activity.requestPermissions(permissions, requestCode);
        }
        return ret;
    }

    /**
     * Null or empty counts as denied; a single non-granted entry fails the whole set.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first non-null, non-empty entry; {null, ""} counts as empty, {"", X}
     * does not.
     */
    public static boolean isEmptyPermissionList(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (permission != null && !"".equals(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives null rather than an empty array below 6.0 or for an empty list; isEmptyPermissionList
     * accepts both forms.
     */
    public static String[] filterUngrantedPermissions(Activity activity, String[] permissions) {
        if (!needsRuntimePermission() || isEmptyPermissionList(permissions)) {
            return null;
        }
        List<String> unrequestedPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                unrequestedPermissions.add(permission);
            }
        }
        return unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
    }
}
