/*
 * Static helpers that read system properties by reflection, check MIUI and package state, and tell
 * whether code runs in the app's main process.
 */
package com.miui.home.launcher.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.miui.home.launcher.MainApplication;

public class Utilities {
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure
            // prints the trace and yields "", which isMiuiSystem and RegionUtils treat as unset.
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isMiuiSystem() {
        return !getSystemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isMiuiDefaultLauncher() {
        return "com.miui.home".equals(MainApplication.getLauncherApplication().getPackageName());
    }

    public static boolean isPackageExistAndEnable(Context context, String packageName) {
        try {
            // Returns false both for a disabled package and for one that is not installed.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMainProcess(Context context) {
        // The main process is named after the package, so a secondary process such as "pkg:remote"
        // gives false.
        return context.getPackageName().equals(Application.getProcessName());
    }
}
