/*
 * Stand-in for the platform SDK's ApplicationDelegate, which no registry serves: a Context around
 * the application that hosts it.
 */
package miui.external;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Configuration;

public abstract class ApplicationDelegate extends ContextWrapper {
    private Application mApplication;

    public ApplicationDelegate() {
        super(null);
    }

    void attach(Application application) {
        mApplication = application;
        attachBaseContext(application);
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        mApplication.registerActivityLifecycleCallbacks(callback);
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        mApplication.unregisterActivityLifecycleCallbacks(callback);
    }
}
