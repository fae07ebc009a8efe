/*
 * Home activity that adds a scale-up launch animation from the tapped view when the caller passes
 * no options.
 */
package com.miui.home.launcher;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Launcher extends Activity {
    public void startActivity(Intent intent, Bundle options, View view) {
        if (options == null && view != null) {
            // The animation starts at the view's top-left corner and grows from its full width and
            // height.
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        }
        startActivity(intent, options);
    }
}
