package com.obraren.weather.util;

import com.obraren.tool.utils.SpUtils;

import android.content.Context;

/** The chosen city (empty until one is chosen: the server then locates by IP) and the page a context shows. */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static String getLocalCity(Context context) {
        return SpUtils.getString("weather_local_city", "");
    }

    public static String getCityCode(Context context) {
        return SpUtils.getString("weather_city_code", "");
    }

    public static String getPageName(Context context) {
        return context.getClass().getSimpleName();
    }
}
