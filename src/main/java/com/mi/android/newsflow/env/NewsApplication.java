/*
 * Holds one process-wide NewsEnvFactory. The getter returns null until setNewsEnvFactory is
 * called, and each later call replaces the earlier factory.
 */
package com.mi.android.newsflow.env;

public class NewsApplication {
    private static final NewsApplication sInstance = new NewsApplication();
    private NewsEnvFactory mNewsEnvFactory;

    public static NewsApplication getInstance() {
        return sInstance;
    }

    public NewsEnvFactory getNewsEnvFactory() {
        return mNewsEnvFactory;
    }

    public void setNewsEnvFactory(NewsEnvFactory newsEnvFactory) {
        mNewsEnvFactory = newsEnvFactory;
    }
}
