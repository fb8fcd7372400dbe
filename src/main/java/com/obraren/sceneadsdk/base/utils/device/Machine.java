package com.obraren.sceneadsdk.base.utils.device;

import android.webkit.WebSettings;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

/**
 * 设备信息
 */
public final class Machine {

    private Machine() {
    }

    public static String getUserAgentWeb() {
        try {
            return WebSettings.getDefaultUserAgent(AdCoreContext.getApplication());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUserAgentHttp() {
        return System.getProperty("http.agent");
    }
}
