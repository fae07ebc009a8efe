/*
 * Forwards debug messages to android.util.Log unchanged.
 */
package com.miui.home.launcher.util;

import android.util.Log;

public class Slogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
