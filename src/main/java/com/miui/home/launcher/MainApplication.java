/*
 * Creates the LauncherApplication delegate and exposes it statically. getLauncherApplication
 * returns null until createDelegate has run.
 */
package com.miui.home.launcher;

import miui.external.ApplicationDelegate;
import miui.external.ApplicationHost;

/**
 * Hosts LauncherApplication and keeps it for callers with no Context.
 */
public class MainApplication extends ApplicationHost {
    private static LauncherApplication sLauncherApplication;

    public static LauncherApplication getLauncherApplication() {
        return sLauncherApplication;
    }

    @Override
    protected ApplicationDelegate createDelegate() {
        sLauncherApplication = new LauncherApplication();
        return sLauncherApplication;
    }
}
