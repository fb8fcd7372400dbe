/*
 * Converts dp to pixels at the system display density, rounding to nearest: 3 dp at density 2.75
 * is 8.25, which gives 8.
 */
package com.obraren.weather.util;

import android.content.res.Resources;

public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
