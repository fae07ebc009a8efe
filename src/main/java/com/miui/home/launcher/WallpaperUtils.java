/*
 * Treats the system wallpaper as light when its colours hint that dark text reads well on it.
 * Missing colours count as dark.
 */
package com.miui.home.launcher;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

public class WallpaperUtils {
    public static boolean hasAppliedLightWallpaper() {
        WallpaperColors colors = WallpaperManager.getInstance(MainApplication.getLauncherApplication())
                .getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        return colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
    }
}
