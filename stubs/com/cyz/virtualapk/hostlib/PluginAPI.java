package com.cyz.virtualapk.hostlib;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the closed plugin host library (com.cyz.virtualapk), which no registry serves. Loading plugin APKs
 * into the process is the host's engine and is not rebuilt: it keeps the attached context, gives the host's version
 * (the app's version code) and notes that the plugins were initialised.
 */
public final class PluginAPI {

    private static Context baseContext;
    private static boolean pluginsInitialized;

    private PluginAPI() {
    }

    public static void attachBaseContext(Context context) {
        baseContext = context;
    }

    public static int getHostVersion() {
        try {
            PackageInfo info = baseContext.getPackageManager().getPackageInfo(baseContext.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void initPlugins(Context context) {
        pluginsInitialized = true;
    }

    public static boolean isPluginsInitialized() {
        return pluginsInitialized;
    }
}
