/*
 * Supplies the news code with an application Context and whether the wallpaper is light.
 */
package com.mi.android.newsflow.env;

import android.content.Context;

public interface NewsEnvFactory {
    Context getApplicationContext();

    boolean isLightWallPaper();
}
