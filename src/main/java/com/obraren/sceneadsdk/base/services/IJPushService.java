/*
 * Service, looked up through ARouter, that supplies the push module's detail Activity class.
 */
package com.obraren.sceneadsdk.base.services;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块的服务
 */
public interface IJPushService extends IProvider {

    Class<? extends Activity> getDetailActivity();
}
