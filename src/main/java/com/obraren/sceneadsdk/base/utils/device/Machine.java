package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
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

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceAndroidId(Context context) {
        if (AdCoreContext.isDisableAndroidId()) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
