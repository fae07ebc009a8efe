/*
 * Tracks the chosen icon pack by package name under "icon_pack_package" in the default
 * preferences, where a missing key means no pack. restoreSystemIconConfig removes the key, so
 * applyIconPack then returns false.
 */
package com.miui.home.settings.iconpack;

import static com.miui.home.launcher.data.pref.DefaultPrefManager.getPreferences;

public class IconPackDataCompat {
    private static final IconPackDataCompat sInstance = new IconPackDataCompat();

    public static IconPackDataCompat getInstance() {
        return sInstance;
    }

    public static boolean applyIconPack() {
        return getCurrentIconPackPackageName() != null;
    }

    public static String getCurrentIconPackPackageName() {
        return getPreferences().getString("icon_pack_package", null);
    }

    public void restoreSystemIconConfig() {
        getPreferences().edit().remove("icon_pack_package").apply();
    }
}
