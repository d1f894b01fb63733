/*
 * Stands in for afinal's net.tsz.afinal.core.AsyncTask (not served): a small working replacement
 * written from the app's callers, which only call init(). That binds the class's result handler
 * to the main thread's looper, whatever thread uses the class first.
 */
package net.tsz.afinal.core;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncTask<Params, Progress, Result> {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init() {
        sHandler.getLooper();
    }
}
