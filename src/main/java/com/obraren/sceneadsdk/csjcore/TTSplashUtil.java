/*
 * Static helpers for the splash click-eye feature that delegate to SplashClickEye and ViewUtils.
 */
package com.obraren.sceneadsdk.csjcore;

import android.view.View;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import unnamed.SplashClickEye;

/**
 * 穿山甲开屏点睛的工具
 */
public final class TTSplashUtil {

    /**
     * 当前开屏广告是否支持点睛
     */
    public static boolean isSupportSplashClickEye() {
        // The answer is whether the SplashClickEye instance reports itself as shown.
        return SplashClickEye.getInstance().isShown();
    }

    public static void removeFromParent(View view) {
        ViewUtils.removeParent(view);
    }
}
