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
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (DeviceCheck.isEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (DeviceCheck.isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
