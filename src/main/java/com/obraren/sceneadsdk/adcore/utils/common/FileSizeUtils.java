/*
 * Formats a byte count as text in a readable unit.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import java.math.BigDecimal;

public final class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeUtils() {
    }

    /** 以合适的单位显示大小，保留 scale 位小数 */
    public static String formatSize(long size, int scale) {
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example,
        // formatSize(1536, 1) gives "1.5KB", and negative sizes stay in B.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }
}
