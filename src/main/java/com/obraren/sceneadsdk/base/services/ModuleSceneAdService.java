package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.bucket.IUcenterManager;

/**
 * 广告 SDK 模块的服务：路由初始化时给的应用，网络环境取自应用的配置
 */
public class ModuleSceneAdService implements IModuleSceneAdService {

    private Application application;

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public int getNetMode() {
        return IUcenterManager.getService().getNetMode();
    }

    @Override
    public void init(Context context) {
        application = (Application) context.getApplicationContext();
    }
}
