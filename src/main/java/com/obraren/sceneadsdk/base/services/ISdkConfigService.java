/*
 * ARouter-provided service for the SDK's city and the per-context ad show and click counts.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告 SDK 的配置
 */
public interface ISdkConfigService extends IProvider {

    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
