/*
 * ARouter-provided service through which other modules open the support module's dialogs and
 * screens. Callers pass a context or an Intent and, for the coin and sign-in dialogs, a
 * SceneAdPath.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 支持模块的服务
 */
public interface ISupportService extends IProvider {

    void openJddDialog(Context context, int coin, long time, SceneAdPath path);

    void showZjtxNewUserDialog(String data);

    void openSignFuliActivity(Context context, Intent intent);

    void showSignInDialog(String signInPageData, SceneAdPath path);

    void openWheel(Context context, Intent intent);

    void launchWithdrawActivity(Context context);
}
