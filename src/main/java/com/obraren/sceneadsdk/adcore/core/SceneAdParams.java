package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

/**
 * 接入方交给广告核心的参数
 */
public class SceneAdParams {

    private Class<? extends Activity> mainActivityClass;

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }
}
