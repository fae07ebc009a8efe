/*
 * setupUpdateService registers job id 2 to repeat every 24 hours against this service. Each run
 * queries launcher activities and writes one int per package synchronously.
 */
package com.miui.home.launcher.data.apps;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.miui.home.launcher.MainApplication;

/**
 * Daily, stores each launchable app's category in the preferences "app_category".
 */
public class AppCategoryInfoUpdateService extends JobService {
    public static void setupUpdateService(JobScheduler jobScheduler) {
        // 24·60·60·1000 is 86,400,000 ms, one day. Scheduling the same id again replaces the
        // pending job rather than adding a second one.
        jobScheduler.schedule(new JobInfo.Builder(2, new ComponentName(
                MainApplication.getLauncherApplication(), AppCategoryInfoUpdateService.class))
                .setPeriodic(24 * 60 * 60 * 1000).build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SharedPreferences.Editor editor = getSharedPreferences("app_category", MODE_PRIVATE).edit();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(launchable, 0)) {
            // Keyed by package, so a package with several launcher activities is written once per
            // activity and the last write wins. Packages no longer installed keep their old
            // entries.
            editor.putInt(info.activityInfo.packageName, info.activityInfo.applicationInfo.category);
        }
        editor.apply();
        // All work is done before returning, so false tells the scheduler that nothing keeps
        // running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
