package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.IUcenterManager;
import com.obraren.tool.utils.DeviceCheck;

/**
 * The ad core's process-wide state.
 */
public class AdCoreContext {

    private static MdidInfo mdidInfo;
    private static boolean disableAndroidId;
    private static boolean loggedOut;
    private static final SceneAdParams params = new SceneAdParams();

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public static Application getApplicationContext() {
        return getApplication();
    }

    public static boolean isDebug() {
        return DeviceCheck.isEnabled();
    }

    public static Application getContext() {
        return getApplication();
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static String getProductId() {
        return IUcenterManager.getService().getProductId();
    }

    public static boolean hasLoggedOut() {
        return loggedOut;
    }

    /**
     * 注销账号
     */
    public static void logout(Activity activity) {
        loggedOut = true;
    }
}
