/*
 * Calls VMRuntime.getRuntime().clearGrowthLimit() by reflection to lift the heap growth limit. Any
 * failure is only printed.
 */
package com.miui.launcher.utils;

public class LauncherUtils {
    public static void clearGrowthLimit() {
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            vmRuntime.getMethod("clearGrowthLimit").invoke(vmRuntime.getMethod("getRuntime").invoke(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
