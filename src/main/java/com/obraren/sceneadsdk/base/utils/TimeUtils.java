/*
 * Calendar-based same-day comparison and the current time in milliseconds.
 */
package com.obraren.sceneadsdk.base.utils;

import java.util.Calendar;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both calendars use the default time zone; comparing year and day of year means 23:59 and
        // 00:01 on the next day count as different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
