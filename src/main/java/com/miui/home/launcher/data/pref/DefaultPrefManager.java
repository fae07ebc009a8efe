/*
 * Reads and writes launcher settings in the application's default shared preferences. It finds
 * them through MainApplication's LauncherApplication, which must already exist.
 */
package com.miui.home.launcher.data.pref;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.miui.home.launcher.MainApplication;

public class DefaultPrefManager {
    public static final DefaultPrefManager sInstance = new DefaultPrefManager();

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getLauncherApplication());
    }

    public void setFirstLaunchTime(long time) {
        // Only the first call stores a time; later calls, such as those on each restart, leave it
        // unchanged.
        if (!getPreferences().contains("first_launch_time")) {
            getPreferences().edit().putLong("first_launch_time", time).apply();
        }
    }

    public boolean isAllAppsModeCategory() {
        // A missing value, or any value other than "category", means not category mode.
        return "category".equals(getPreferences().getString("all_apps_mode", null));
    }
}
