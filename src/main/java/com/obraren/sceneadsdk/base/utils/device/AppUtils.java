package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obraren.tool.utils.ProcessUtils;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getCurProcessName(Context context) {
        return ProcessUtils.getCurrentProcessName();
    }

    /** 已安装应用的名称；没有安装时为 null */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
