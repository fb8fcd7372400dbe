/*
 * Reads device facts: user agents, connectivity, install time, last known location, the developer
 * options and USB debugging switches, and ANDROID_ID. Several methods turn a failure into a
 * neutral value, such as null, 0, false or an empty string, instead of throwing.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
            // Any exception while getting the WebView user agent yields null.
            return WebSettings.getDefaultUserAgent(AdCoreContext.getApplication());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUserAgentHttp() {
        // The JVM's http.agent property, which may be null.
        return System.getProperty("http.agent");
    }

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            // Returns 0 on any lookup failure.
            return 0;
        }
    }

    /** 最近一次定位的纬度和经度；没有定位或没有权限时为 null */
    public static double[] getLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers; the first one with a cached fix
            // wins, in the order the list returns them.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new double[]{location.getLatitude(), location.getLongitude()};
                }
            }
        } catch (SecurityException e) {
            // A SecurityException here means location permission is missing.
            return null;
        }
        return null;
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        // A missing setting reads as 0, so the result is false.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /**
     * 设备的 ANDROID_ID，没有时为空串
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getDeviceAndroidId(Context context) {
        // When the SDK disables ANDROID_ID this returns an empty string; otherwise the result may
        // be null, unlike getAndroidId.
        if (AdCoreContext.isDisableAndroidId()) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
