/*
 * Logs errors that RxJava could not deliver to any subscriber, instead of letting the default
 * handler receive them.
 */
package com.miui.home.launcher;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class RxJavaErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Log.w("RxJavaErrorHandler", "Undeliverable RxJava error", throwable);
    }
}
