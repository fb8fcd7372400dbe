/*
 * One class implements both the module service and the SDK config service, so a single ARouter
 * provider answers both interfaces. The Application comes from BucketInitializer and the net mode
 * from IUcenterManager's service.
 */
package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.bucket.IUcenterManager;

/**
 * 广告 SDK 模块的服务：应用和网络环境取自应用的配置。
 * 城市、展示和点击次数是服务器下发的 SDK 配置，本工程没有拉取它的请求，所以没有值。
 */
public class ModuleSceneAdService implements IModuleSceneAdService, ISdkConfigService {

    @Override
    public Application getApplication() {
        return BucketInitializer.getApplication();
    }

    @Override
    public int getNetMode() {
        return IUcenterManager.getService().getNetMode();
    }

    /**
     * ARouter calls init when it creates the provider; nothing needs setting up here.
     */
    @Override
    public void init(Context context) {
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
