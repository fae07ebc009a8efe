/*
 * Caches the installed com.android.systemui version code in a static field. The field stays -1
 * while the package is absent or unchecked.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class DeviceConfig {
    static long sSystemUIFsgVersion = -1;

    public static void checkSystemUIFsgVersion(Context context) {
        try {
            sSystemUIFsgVersion = context.getPackageManager().getPackageInfo("com.android.systemui", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            sSystemUIFsgVersion = -1;
            Log.w("DeviceConfig", "SystemUI not found", e);
        }
    }
}
