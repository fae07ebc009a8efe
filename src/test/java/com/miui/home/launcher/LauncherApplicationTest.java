/*
 * Robolectric tests that drive the application's start-up and shutdown and check what they leave
 * behind: preferences, pending jobs, registered callbacks, provider rows and log lines. Each test
 * begins with the application Robolectric created for it. restart writes one preference, makes
 * io-scheduled work run inline and calls onCreate again, so start-up code that reads that
 * preference has finished before the assertions. Helpers insert single-column rows through the
 * ContentResolver and read a column back as one string, so provider results compare as plain text.
 */
package com.miui.home.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import com.mi.android.newsflow.env.NewsApplication;
import com.mi.android.pocolauncher.assistant.util.AssistHolderController;
import com.miui.home.launcher.LauncherSettings.Favorites;
import com.miui.home.launcher.LauncherSettings.Packages;
import com.miui.home.launcher.data.apps.AppCategoryInfoUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest {
    /**
     * Built per test from the application Robolectric creates afresh for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    private final ContentResolver resolver = app.getContentResolver();

    /** Robolectric's own fails to load on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class OneColourWallpaper {
        /**
         * ARGB fill colour of the fake wallpaper. It is static because Robolectric creates the
         * shadow instance itself.
         */
        static int sColour;

        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            // A small single-colour bitmap is enough for fromBitmap to derive hints. The lightness
            // test expects white to give the dark-text hint and black not to.
            Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            wallpaper.eraseColor(sColour);
            return WallpaperColors.fromBitmap(wallpaper);
        }
    }

    /** Starts the app again, fetching the remote config on this thread. */
    private void restart(String key, String value) {
        // commit writes synchronously, so the value is settled before onCreate reads it.
        prefs.edit().putString(key, value).commit();
        // Running Schedulers.io() work on the trampoline makes RemoteConfig's fetch finish before
        // onCreate returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Repeats start-up in the same process, so static state from the first start is still
        // present.
        app.onCreate();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // 35 is the version code that systemUiVersionIsKeptWhenInstalled expects to read back.
        info.setLongVersionCode(35);
        // Once registered with the shadow PackageManager, the package is found by getPackageInfo
        // and getApplicationInfo.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private Uri insert(Uri uri, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return resolver.insert(uri, values);
    }

    /**
     * Joins one column of every row, each value followed by ";". For example, titles Phone then
     * Mail give "Phone;Mail;", and no rows give "".
     */
    private String rows(Uri uri, String column) {
        String rows = "";
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows += cursor.getString(cursor.getColumnIndexOrThrow(column)) + ";";
            }
        }
        return rows;
    }

    @Test
    public void firstLaunchTimeIsKeptAcrossStarts() {
        // The defaults -1 and -2 differ, so a missing key can never pass as equal.
        long first = prefs.getLong("first_launch_time", -1);
        // Moves the clock one minute past the stored time, so a restart that overwrote the value
        // would fail the check.
        SystemClock.setCurrentTimeMillis(first + 60_000);
        restart("all_apps_mode", "list");
        assertEquals(first, prefs.getLong("first_launch_time", -2));
    }

    @Test
    public void iconPackIsDroppedOnlyWhenItsPackageIsMissing() {
        // The package is not installed, so start-up is expected to drop the key; after install,
        // the same key must survive.
        restart("icon_pack_package", "com.example.icons");
        assertFalse(prefs.contains("icon_pack_package"));
        install("com.example.icons");
        restart("icon_pack_package", "com.example.icons");
        assertTrue(prefs.contains("icon_pack_package"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void regionSwitchesAnalyticsJobAndRemoteConfig() {
        SharedPreferences config = app.getSharedPreferences("remote_config", 0);
        AnalyticalDataJobService analyticsJob = new AnalyticalDataJobService();
        restart("all_apps_mode", "list");
        // The job is called directly; null parameters are fine because onStartJob never reads
        // them.
        analyticsJob.onStartJob(null);
        assertTrue(ShadowLog.getLogsForTag("AnalyticsUtil").isEmpty());
        assertTrue(config.getAll().isEmpty());

        RuntimeEnvironment.setQualifiers("en-rUS");
        restart("all_apps_mode", "list");
        analyticsJob.onStartJob(null);
        // region=US in the logged init info shows that init ran again with the new locale's
        // country.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsUtil").get(0).msg.contains("region=US"));
        // search_hint can only come from the fetched JSON that RemoteConfig.fetch stored.
        assertEquals("Search apps", config.getString("search_hint", null));
    }

    @Test
    @Config(shadows = OneColourWallpaper.class)
    public void wallpaperLightnessReachesNewsAndAssistant() {
        // Each pass repaints the fake wallpaper and checks that both holders set at start-up
        // answer from the current colours, not a cached value.
        for (boolean light : new boolean[] {true, false}) {
            OneColourWallpaper.sColour = light ? 0xffffffff : 0xff000000;
            assertEquals(light, NewsApplication.getInstance().getNewsEnvFactory().isLightWallPaper());
            assertEquals(light, AssistHolderController.getInstance().getWallPaperStateCallBack().isLightWallPaper());
        }
    }

    @Test
    public void undeliverableRxErrorIsLogged() {
        // RxJavaPlugins wraps an ordinary Exception as UndeliverableException before passing it to
        // the handler installed at start-up.
        RxJavaPlugins.onError(new Exception("late"));
        assertTrue(ShadowLog.getLogsForTag("RxJavaErrorHandler").get(0).throwable instanceof UndeliverableException);
    }

    @Test
    public void systemUiVersionIsKeptWhenInstalled() {
        // Without this install, the check at start-up would leave the version at -1.
        install("com.android.systemui");
        restart("all_apps_mode", "list");
        assertEquals(35, DeviceConfig.sSystemUIFsgVersion);
    }

    @Test
    public void jobsArePendingDailyTheCategoryJobInCategoryModeOnly() {
        // Job 1 must repeat daily on any network and target the analytics service. It stays the
        // only pending job until a restart in category mode adds the category job.
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(24 * 60 * 60 * 1000L, job.getIntervalMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertEquals(AnalyticalDataJobService.class.getName(), job.getService().getClassName());
        assertEquals(1, scheduler.getAllPendingJobs().size());
        restart("all_apps_mode", "category");
        assertEquals(AppCategoryInfoUpdateService.class.getName(),
                scheduler.getAllPendingJobs().get(1).getService().getClassName());
    }

    @Test
    public void categoryJobStoresEachLaunchableAppsCategory() {
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        int[] categories = {ApplicationInfo.CATEGORY_GAME, ApplicationInfo.CATEGORY_MAPS};
        for (int category : categories) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            // CATEGORY_GAME and CATEGORY_MAPS give packages app0 and app6.
            info.activityInfo.packageName = "app" + category;
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.category = category;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launchable, info);
        }
        // setupService attaches the service to the application so that getPackageManager and
        // getSharedPreferences work inside onStartJob.
        Robolectric.setupService(AppCategoryInfoUpdateService.class).onStartJob(null);
        for (int category : categories) {
            // -2 is the default because -1 is CATEGORY_UNDEFINED, a value a stored entry could
            // hold.
            assertEquals(category, app.getSharedPreferences("app_category", 0).getInt("app" + category, -2));
        }
    }

    @Test
    public void terminateCancelsJobsAndStopsCallbacks() {
        AppCategoryInfoUpdateService.setupUpdateService(scheduler);
        // onTerminate must cancel every pending job, including the one just scheduled.
        app.onTerminate();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        // A Launcher set up after termination must not be recorded, which shows the lifecycle
        // callbacks were unregistered.
        Robolectric.buildActivity(Launcher.class).setup();
        assertNull(LauncherApplication.getLauncher(app));
    }

    @Test
    public void launcherStartsActivitiesOnlyWhileAlive() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        assertSame(controller.get(), LauncherApplication.getLauncher(app));
        // Passing a view makes Launcher build scale-up options before starting.
        LauncherApplication.startActivity(app, new Intent("OPEN"), new View(app));
        assertEquals("OPEN", shadow.getNextStartedActivity().getAction());
        LauncherApplication.startActivityForResult(app, new Intent("PICK"), 7);
        assertEquals(7, shadow.getNextStartedActivityForResult().requestCode);
        // Clearing the queue lets the final check see only starts attempted after destroy.
        shadow.clearNextStartedActivities();

        // Destroying the activity makes ActivityManager clear the reference, so both start calls
        // that follow must do nothing.
        controller.destroy();
        assertNull(LauncherApplication.getLauncher(app));
        LauncherApplication.startActivity(app, new Intent("OPEN"), null);
        LauncherApplication.startActivityForResult(app, new Intent("PICK"), 7);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void restoreFlagIsReadOnce() {
        LauncherApplication launcherApp = MainApplication.getLauncherApplication();
        // The flag is returned once and reset by that read, so the second read is false.
        launcherApp.setJustRestoreFinished();
        assertTrue(launcherApp.isJustRestoreFinished());
        assertFalse(launcherApp.isJustRestoreFinished());
    }

    @Test
    public void favoritesAreServedByTheApplicationsProvider() {
        Uri phone = insert(Favorites.CONTENT_URI, Favorites.TITLE, "Phone");
        // The second insert's id is turned back into a single-row URI to exercise the path-segment
        // filter.
        Uri mail = Favorites.getContentUri(ContentUris.parseId(insert(Favorites.CONTENT_URI, Favorites.TITLE, "Mail")));
        assertEquals("Phone;Mail;", rows(Favorites.CONTENT_URI, Favorites.TITLE));
        assertEquals("Mail;", rows(mail, Favorites.TITLE));
        ContentValues title = new ContentValues();
        title.put(Favorites.TITLE, "Dialer");
        // Update and delete on id URIs each touch exactly one row.
        assertEquals(1, resolver.update(phone, title, null, null));
        assertEquals(1, resolver.delete(mail, null, null));
        assertEquals("Dialer;", rows(Favorites.CONTENT_URI, Favorites.TITLE));
        try (ContentProviderClient client = resolver.acquireContentProviderClient(LauncherSettings.AUTHORITY)) {
            // The resolver must reach the same instance that LauncherProvider.onCreate registered.
            assertSame(client.getLocalContentProvider(), MainApplication.getLauncherApplication().getLauncherProvider());
        }
    }

    @Test
    public void packagesKeepTheirDeleteColumn() {
        // Round-trips a value through the column whose name needs quoting, using both insert and
        // an unfiltered query.
        insert(Packages.CONTENT_URI, Packages.DELETE, "1");
        assertEquals("1;", rows(Packages.CONTENT_URI, Packages.DELETE));
    }

    @Test
    public void contractNamesFilesAndContainers() {
        // "x" is only a file name used to find the databases directory.
        String databases = app.getDatabasePath("x").getParent();
        assertEquals(databases + "/download_install_info.txt", LauncherSettings.getDownloadInstallInfoPath(app));
        assertEquals("desktop", Favorites.containerToString(Favorites.CONTAINER_DESKTOP));
        assertEquals("hotseat", Favorites.containerToString(Favorites.CONTAINER_HOTSEATS));
        // Any value other than the two known containers prints as its number.
        assertEquals("42", Favorites.containerToString(42));
    }
}
