/*
 * Gates logging behind a volatile switch that starts false, so nothing reaches logcat until
 * setEnabled(true); each level method checks the switch on every call.
 */
package com.obraren.tool.utils;

import android.util.Log;

/**
 * The library's log, written to logcat while it is enabled.
 */
public final class Logger {

    private static final String TAG = "Logger";
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * Uses the fixed tag "Logger" at debug level.
     */
    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
