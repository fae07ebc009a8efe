/*
 * Lifecycle callbacks that keep LauncherAppState's mLauncher pointing at the live Launcher. The
 * field is set when a Launcher is created and cleared when that same activity is destroyed. Other
 * activities and other lifecycle events are ignored.
 */
package com.miui.home.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof Launcher) {
            LauncherAppState.getInstance(activity).mLauncher = (Launcher) activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LauncherAppState state = LauncherAppState.getInstance(activity);
        // The identity check stops the destruction of an older Launcher from clearing a newer one
        // that was created before the old one finished.
        if (state.mLauncher == activity) {
            state.mLauncher = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
