/*
 * Gives static access to the application Context through Utils.getApp().
 */
package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 广告SDK所在应用的上下文。
 */
public final class BaseApplicationProxy {

    public static Context getContext() {
        return Utils.getApp();
    }
}
