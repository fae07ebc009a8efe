/*
 * Runs the app under Robolectric as a home screen would. It resolves the activity that handles a
 * HOME main intent, builds that activity and takes it through setup, then prints its component and
 * every job pending afterwards.
 */
package com.miui.home.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app: mvn test -Dtest=StartLauncher */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Resolution goes through the manifest, so whichever activity declares the HOME category
        // is the one started.
        String name = home.resolveActivity(app.getPackageManager()).getClassName();
        // setup takes the activity through create, start, post-create, resume and visible.
        Activity started = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), home).setup().get();
        System.out.println("Started: " + started.getComponentName().flattenToShortString());
        // Lists the jobs the application scheduled while starting.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("Pending job " + job.getId() + ": " + job.getService().getClassName());
        }
    }
}
