/*
 * Static state for the ad core in this process: shared request params, an optional device id
 * record, a flag that disables Android id use, and a logged-out flag. It also gives static
 * shortcuts to the application, debug mode, process name and product id, and forwards sign-in
 * dialogs to the support module.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.tool.bucket.IUcenterManager;
import com.obraren.tool.utils.DeviceCheck;

/**
 * The ad core's process-wide state.
 */
public class AdCoreContext {

    /**
     * No method in this class assigns it, so getMdidInfo and getPreferredId see null until
     * something else sets it.
     */
    private static MdidInfo mdidInfo;
    private static boolean disableAndroidId;
    private static boolean loggedOut;
    /**
     * Created once when the class loads and shared by every caller; getPrdId reads from it.
     */
    private static final SceneAdParams params = new SceneAdParams();

    public static SceneAdParams getParams() {
        return params;
    }

    public static String getPrdId() {
        return params.getPrdid();
    }

    /** 设备的 OAID，没有时为 null */
    public static String getPreferredId() {
        // Null-safe: returns null both when the record is missing and when the record holds no
        // OAID.
        return mdidInfo == null ? null : mdidInfo.getOaid();
    }

    public static String getFallbackId() {
        // Reads ANDROID_ID from the secure settings through the application's content resolver; it
        // does not check disableAndroidId itself.
        return Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    /**
     * Returns the same object as getApplication and getContext.
     */
    public static Application getApplicationContext() {
        return getApplication();
    }

    public static boolean isDebug() {
        // Debug mode is whatever DeviceCheck reports, not a flag kept here.
        return DeviceCheck.isEnabled();
    }

    public static Application getContext() {
        return getApplication();
    }

    public static String getProcessName(Context context) {
        return AppUtils.getCurProcessName(context);
    }

    public static String getProductId() {
        // Comes from the user center service, a separate source from getPrdId, which reads params.
        return IUcenterManager.getService().getProductId();
    }

    public static boolean hasLoggedOut() {
        return loggedOut;
    }

    /**
     * 注销账号
     */
    public static void logout(Activity activity) {
        // Only sets the flag; the activity is not used, and no method here resets it.
        loggedOut = true;
    }

    /**
     * 签到弹窗：交给支持模块
     */
    public static void showSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
        // Serializes the bean to JSON with fastjson, then hands the text and path to the support
        // service found through ModuleService.
        ModuleService.getService(ISupportService.class).showSignInDialog(JSON.toJSONString(bean), path);
    }
}
