package com.obraren.sceneadsdk.base.services;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告模块的服务
 */
public interface IModuleSceneAdService extends IProvider {

    Application getApplication();
}
