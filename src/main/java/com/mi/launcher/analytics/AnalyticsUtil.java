/*
 * Stand-in for the analytics service's client: an event recorded while initialised and enabled
 * goes to the log.
 */
package com.mi.launcher.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsUtil {
    /**
     * Null until init runs, and recordEvent drops every event while it is null, so init must come
     * before any recording.
     */
    private static String sInitInfo;
    /**
     * Volatile so that a change made on one thread is seen by recordEvent on another; starts
     * false.
     */
    private static volatile boolean sEnabled;

    public static void init(Context context, String region, boolean isMiuiDefaultLauncher, boolean isMiuiSystem) {
        sInitInfo = context.getPackageName() + " region=" + region
                + " defaultLauncher=" + isMiuiDefaultLauncher + " miuiSystem=" + isMiuiSystem;
    }

    public static void enable() {
        sEnabled = true;
    }

    public static void disable() {
        sEnabled = false;
    }

    public static void recordEvent(String event) {
        if (sInitInfo != null && sEnabled) {
            // For example, after init with region "US" and enable, the log line reads the event
            // followed by the package name and "region=US …".
            Log.i("AnalyticsUtil", event + " " + sInitInfo);
        }
    }
}
