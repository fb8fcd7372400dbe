/*
 * Wraps android.util.Log so that every level writes only while DeviceCheck.isEnabled returns true.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import com.obraren.tool.utils.DeviceCheck;

/**
 * The ad SDK's log, written to logcat in debug mode.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logd(String tag, String msg) {
        if (DeviceCheck.isEnabled()) {
            // String.valueOf turns a null msg into "null", because Log does not accept a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (DeviceCheck.isEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Same gate as logd and logi; callers can check it before building a message.
     */
    public static boolean isLogEnable() {
        return DeviceCheck.isEnabled();
    }

    public static void logv(String tag, String msg) {
        if (isLogEnable()) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (isLogEnable()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (isLogEnable()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void loge(String tag, Throwable e) {
        if (isLogEnable()) {
            // Passing the throwable appends its stack trace; the message is the throwable's
            // toString.
            Log.e(tag, String.valueOf(e), e);
        }
    }
}
