package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 支持模块的服务
 */
public interface ISupportService extends IProvider {

    void openJddDialog(Context context, int coin, long time, SceneAdPath path);
}
