package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The ad core's process-wide state.
 */
public class AdCoreContext {

    private static MdidInfo mdidInfo;
    private static boolean disableAndroidId;

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static boolean isDisableAndroidId() {
        return disableAndroidId;
    }
}
