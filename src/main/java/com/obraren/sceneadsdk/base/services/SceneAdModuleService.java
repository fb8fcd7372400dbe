package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.bucket.BucketInitializer;

/**
 * 广告模块的服务和 SDK 配置（ARouter 按接口找到它，见 ARouter$$Providers$$sceneadsdk）。
 * 城市、展示和点击次数是服务器下发的 SDK 配置，本工程没有拉取它的请求，所以没有值。
 */
public class SceneAdModuleService implements IModuleSceneAdService, ISdkConfigService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Application getApplication() {
        return BucketInitializer.getApplication();
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return 0;
    }

    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
