/*
 * Keeps one static offset: server time minus device time, in milliseconds.
 */
package com.obraren.sceneadsdk.base.utils;

/**
 * 服务器时间：记下与本机时间的差
 */
public final class ServerTimeUtils {

    private static long offset;

    private ServerTimeUtils() {
    }

    public static void setServerTime(long serverTime) {
        // Non-positive values leave the previous offset unchanged.
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }
}
