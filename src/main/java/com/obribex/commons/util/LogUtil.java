/*
 * Each level method passes its message to android.util.Log only while the static logEnable flag is
 * set, and the one-argument forms use the fixed tag.
 */
package com.obribex.commons.util;

import android.util.Log;

/**
 * Logs through android.util.Log while logging is on. It starts off; the about screen turns it on.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "EB";
    /**
     * A single flag shared by every caller, so a call to setLogEnable affects every later log call
     * in the process.
     */
    private static boolean logEnable = false;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void i(String tag, String message) {
        if (logEnable) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void i(String message) {
        i(DEFAULT_TAG, message);
    }

    public static void d(String tag, String message) {
        if (logEnable) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void d(String message) {
        d(DEFAULT_TAG, message);
    }

    public static void e(String tag, String message) {
        if (logEnable) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
