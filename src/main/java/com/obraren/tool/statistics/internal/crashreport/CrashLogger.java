/*
 * Logs to logcat at info level with no on/off switch; a null message is written as "null".
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

public final class CrashLogger {

    private CrashLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
