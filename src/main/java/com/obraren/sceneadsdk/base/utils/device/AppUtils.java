package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;

import com.obraren.tool.utils.ProcessUtils;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getCurProcessName(Context context) {
        return ProcessUtils.getCurrentProcessName();
    }
}
