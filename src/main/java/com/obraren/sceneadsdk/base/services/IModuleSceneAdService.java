/*
 * ARouter-provided service exposing the Application and the network mode as an integer.
 */
package com.obraren.sceneadsdk.base.services;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告 SDK 模块的服务：应用和网络环境
 */
public interface IModuleSceneAdService extends IProvider {

    Application getApplication();

    int getNetMode();
}
