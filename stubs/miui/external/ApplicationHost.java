/*
 * Stand-in for the platform SDK's host of an ApplicationDelegate: it makes the delegate before
 * content providers start and forwards onCreate and onTerminate to it.
 */
package miui.external;

import android.app.Application;
import android.content.Context;

public abstract class ApplicationHost extends Application {
    private ApplicationDelegate mDelegate;

    protected abstract ApplicationDelegate createDelegate();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mDelegate = createDelegate();
        mDelegate.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDelegate.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mDelegate.onTerminate();
    }
}
