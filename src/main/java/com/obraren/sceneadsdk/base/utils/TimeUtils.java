package com.obraren.sceneadsdk.base.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
