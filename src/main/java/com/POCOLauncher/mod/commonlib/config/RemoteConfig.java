/*
 * Downloads a JSON object on a background thread and copies each of its top-level entries, as a
 * string, into private shared preferences. The copy happens only while the single shared instance
 * is enabled. enable and disable set a volatile flag that fetchRemoteConfig reads, so they may be
 * called from any thread, but a fetch already under way is not stopped by disable. Failures in the
 * manifest lookup, the download or the parse are logged, not thrown.
 */
package com.POCOLauncher.mod.commonlib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.miui.home.launcher.MainApplication;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the JSON object at the manifest's "remote_config_url" in the preferences "remote_config".
 */
public class RemoteConfig {
    /**
     * The single shared instance, disabled until enable is called.
     */
    public static final RemoteConfig mInstance = new RemoteConfig();

    private volatile boolean mEnabled;

    public void enable() {
        mEnabled = true;
    }

    public void disable() {
        mEnabled = false;
    }

    public RemoteConfig init() {
        return this;
    }

    public void fetchRemoteConfig() {
        if (mEnabled) {
            // The context comes from MainApplication, so this needs its delegate to have been
            // created.
            Context context = MainApplication.getLauncherApplication().getApplicationContext();
            // The work runs on the RxJava io scheduler. The error consumer routes failures to the
            // log instead of RxJavaPlugins' global handler.
            Completable.fromAction(() -> fetch(context)).subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, e -> Log.w("RemoteConfig", "Fetch failed", e));
        }
    }

    private static void fetch(Context context) throws Exception {
        String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("remote_config_url");
        JSONObject config;
        try (InputStream in = new URL(url).openStream()) {
            config = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit();
        // Keys missing from the new object keep their old values, because the editor never clears
        // the file.
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString turns numbers and nested objects into their text form.
            editor.putString(key, config.getString(key));
        }
        editor.apply();
    }
}
