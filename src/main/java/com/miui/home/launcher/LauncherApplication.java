/*
 * Sets up the launcher process when it starts and tears some of that down when it ends. onCreate
 * applies the theme, falls back to the system icon config when the chosen icon pack is gone, turns
 * analytics and remote config on or off by region, and in the main process only fetches remote
 * config and schedules jobs. It also wires the news and assistant modules to WallpaperUtils,
 * tracks activity lifecycles and installs a global RxJava error handler. onTerminate undoes the
 * lifecycle registration, cancels every scheduled job and notifies LauncherAppState. Most getters
 * delegate to the LauncherAppState instance for the given context.
 */
package com.miui.home.launcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.view.View;

import com.POCOLauncher.mod.commonlib.config.RemoteConfig;
import com.POCOLauncher.mod.commonlib.util.RegionUtils;
import com.mi.android.newsflow.env.NewsApplication;
import com.mi.android.newsflow.env.NewsEnvFactory;
import com.mi.android.pocolauncher.assistant.util.AssistHolderController;
import com.mi.launcher.analytics.AnalyticsUtil;
import com.miui.home.launcher.data.apps.AppCategoryInfoUpdateService;
import com.miui.home.launcher.data.pref.DefaultPrefManager;
import com.miui.home.launcher.util.Slogger;
import com.miui.home.launcher.util.Utilities;
import com.miui.home.settings.iconpack.IconPackDataCompat;
import com.miui.launcher.utils.LauncherUtils;

import io.reactivex.plugins.RxJavaPlugins;

import miui.external.ApplicationDelegate;

public class LauncherApplication extends ApplicationDelegate {
    private final String TAG = "LauncherApplication";
    private ActivityManager mActivityLifeCycleManager;

    LauncherProvider mLauncherProvider;
    private boolean mJustRestoreFinished = false;

    /**
     * Cancels every job this app has scheduled, so both the daily analytics job and any category
     * update job set up in setupSchedulerService stop.
     */
    private void cancelSchedulerService() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancelAll();
    }

    @Deprecated
    public static Launcher getLauncher(Context context) {
        return LauncherAppState.getInstance(context).getLauncher();
    }

    /**
     * Checks whether the Retrofit class is on the classpath: when it is missing, Class.forName
     * throws, the catch leaves the reference null, and the method returns false.
     */
    private boolean hasRetrofitLoaded() {
        Class retrofitClass = null;
        try {
            retrofitClass = Class.forName("retrofit2.Retrofit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retrofitClass != null;
    }

    /**
     * getServiceInfo throws when the job service is not declared, leaving serviceInfo null, so the
     * analytics job is scheduled only for a declared and enabled service.
     */
    private void setupSchedulerService() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName jobService = new ComponentName(this, AnalyticalDataJobService.class);
        ServiceInfo serviceInfo = null;
        try {
            serviceInfo = getPackageManager()
                    .getServiceInfo(jobService, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serviceInfo != null && serviceInfo.isEnabled()) {
            JobInfo.Builder builder = new JobInfo.Builder(1, jobService);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int.
            builder.setPeriodic(24 * 60 * 60 * 1000);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            jobScheduler.schedule(builder.build());
        }

        // The category update job is set up only in category all-apps mode, and only when Retrofit
        // can be loaded.
        if (DefaultPrefManager.sInstance.isAllAppsModeCategory()) {
            if (hasRetrofitLoaded()) {
                Slogger.d(TAG, "setupSchedulerService schedule");
                AppCategoryInfoUpdateService.setupUpdateService(jobScheduler);
            } else {
                Slogger.d(TAG, "Retrofit has not loaded...");
            }
        }
    }

    /**
     * Does nothing when no Launcher instance exists yet, so the intent is silently dropped.
     */
    public static void startActivity(Context context, Intent intent, View view) {
        Launcher launcher = getLauncher(context);
        if (launcher != null) {
            launcher.startActivity(intent, null, view);
        }
    }

    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        Launcher launcher = getLauncher(context);
        if (launcher != null) {
            launcher.startActivityForResult(intent, requestCode);
        }
    }

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public ActivityManager getActivityLifeCycleManager() {
        return mActivityLifeCycleManager;
    }

    @Deprecated
    public IconLoader getIconLoader() {
        return LauncherAppState.getInstance(this).getIconLoader();
    }

    @Deprecated
    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return LauncherAppState.getInstance(this).getInvariantDeviceProfile();
    }

    Launcher getLauncher() {
        return LauncherAppState.getInstance(this).getLauncher();
    }

    @Deprecated
    public LauncherProvider getLauncherProvider() {
        return this.mLauncherProvider;
    }

    @Deprecated
    public LauncherModel getModel() {
        return LauncherAppState.getInstance(this).getModel();
    }

    /**
     * One-shot flag: after setJustRestoreFinished, the first call returns true and clears it, and
     * every later call returns false until the flag is set again.
     */
    boolean isJustRestoreFinished() {
        if (mJustRestoreFinished) {
            mJustRestoreFinished = false;
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onCreate() {
        super.onCreate();

        if (Utilities.isMiuiSystem()) {
            setTheme(getApplicationInfo().theme);
        }
        LauncherUtils.clearGrowthLimit();

        // When an icon pack is applied but its package is missing or disabled, the icon config is
        // restored to the system one.
        if (IconPackDataCompat.applyIconPack()
                && !Utilities.isPackageExistAndEnable(this, IconPackDataCompat.getCurrentIconPackPackageName())) {
            IconPackDataCompat.getInstance().restoreSystemIconConfig();
        }

        DefaultPrefManager.sInstance.setFirstLaunchTime(System.currentTimeMillis());
        AnalyticsUtil.init(getApplicationContext(), RegionUtils.getRegion(this), Utilities.isMiuiDefaultLauncher(), Utilities.isMiuiSystem());
        // When RegionUtils reports the EU region, analytics and remote config are disabled;
        // everywhere else both are enabled. This happens right after AnalyticsUtil.init.
        if (RegionUtils.isInEURegion(this)) {
            AnalyticsUtil.disable();
            RemoteConfig.mInstance.disable();
        } else {
            AnalyticsUtil.enable();
            RemoteConfig.mInstance.enable();
        }

        // Only the main process fetches remote config and schedules jobs; other processes of the
        // app skip both.
        if (Utilities.isMainProcess(this)) {
            RemoteConfig.mInstance.init().fetchRemoteConfig();
            setupSchedulerService();
        }

        DeviceConfig.checkSystemUIFsgVersion(this);

        NewsApplication.getInstance().setNewsEnvFactory(new NewsEnvFactory() {
            @Override
            public Context getApplicationContext() {
                return LauncherApplication.this.getApplication();
            }

            @Override
            public boolean isLightWallPaper() {
                return WallpaperUtils.hasAppliedLightWallpaper();
            }
        });

        AssistHolderController.getInstance().setWallPaperStateCallBack(WallpaperUtils::hasAppliedLightWallpaper);

        // The manager is created in every process, so getActivityLifeCycleManager returns non-null
        // after onCreate, but it only receives callbacks in the main process.
        mActivityLifeCycleManager = new ActivityManager();
        if (Utilities.isMainProcess(this)) {
            registerActivityLifecycleCallbacks(mActivityLifeCycleManager);
        }
        // Routes RxJava errors that cannot be delivered to RxJavaErrorHandler instead of RxJava's
        // default, which passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new RxJavaErrorHandler());
    }

    public void onLowMemory() {
        super.onLowMemory();
    }

    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(mActivityLifeCycleManager);
        cancelSchedulerService();
        LauncherAppState.getInstance(this).onTerminate();
    }

    void setJustRestoreFinished() {
        mJustRestoreFinished = true;
    }

    public void setLauncherProvider(LauncherProvider launcherProvider) {
        mLauncherProvider = launcherProvider;
    }
}
