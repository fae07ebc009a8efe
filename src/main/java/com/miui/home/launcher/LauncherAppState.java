/*
 * Lazily created holder for the icon loader, device profile, model and current Launcher; the
 * Context argument is not used. onTerminate drops both the Launcher and the instance, so the next
 * getInstance builds fresh objects.
 */
package com.miui.home.launcher;

import android.content.Context;

public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final IconLoader mIconLoader = new IconLoader();
    private final InvariantDeviceProfile mInvariantDeviceProfile = new InvariantDeviceProfile();
    private final LauncherModel mModel = new LauncherModel();
    /**
     * Package-private so ActivityManager can set and clear it; null while no Launcher is alive.
     */
    Launcher mLauncher;

    public static LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState();
        }
        return sInstance;
    }

    public IconLoader getIconLoader() {
        return mIconLoader;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public Launcher getLauncher() {
        return mLauncher;
    }

    public void onTerminate() {
        mLauncher = null;
        sInstance = null;
    }
}
