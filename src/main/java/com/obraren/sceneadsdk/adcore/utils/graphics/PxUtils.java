/*
 * Converts between dp and pixels by delegating to SizeUtils.
 */
package com.obraren.sceneadsdk.adcore.utils.graphics;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp 与像素的换算
 */
public final class PxUtils {

    public static int dip2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int px2dip(float px) {
        return SizeUtils.px2dp(px);
    }
}
