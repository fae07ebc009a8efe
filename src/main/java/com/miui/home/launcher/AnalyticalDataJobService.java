/*
 * Job that records one "daily_analytical_data" event per run. The work finishes at once, so both
 * methods return false: nothing is left running and nothing is retried.
 */
package com.miui.home.launcher;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.mi.launcher.analytics.AnalyticsUtil;

public class AnalyticalDataJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        AnalyticsUtil.recordEvent("daily_analytical_data");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
