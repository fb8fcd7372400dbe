/*
 * Maps an index to one of six levels, then uses that level to pick from the parallel name and
 * background arrays.
 */
package com.obraren.weather.util;

import com.quavafen.template.R;

/** The air quality index's level (China's six levels): its name and its background. */
public final class AqiUtils {

    private static final int[] LIMITS = {50, 100, 150, 200, 300};
    private static final String[] DESCS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final int[] BGS = {R.drawable.weather_aqi_bg_1, R.drawable.weather_aqi_bg_2,
            R.drawable.weather_aqi_bg_3, R.drawable.weather_aqi_bg_4, R.drawable.weather_aqi_bg_5,
            R.drawable.weather_aqi_bg_6};

    private AqiUtils() {
    }

    private static int level(int aqi) {
        int level = 0;
        // Counts how many limits the value exceeds, and a value equal to a limit stays in the
        // lower level. For example, 120 passes 50 and 100 but not 150, giving level 2; 50 gives 0
        // and 301 gives 5.
        while (level < LIMITS.length && aqi > LIMITS[level]) {
            level++;
        }
        return level;
    }

    public static String getAqiDesc(int aqi) {
        return DESCS[level(aqi)];
    }

    public static int getAqiBgRes(int aqi) {
        return BGS[level(aqi)];
    }
}
